/*
 * Holds one player's saved game state as a Serializable record with public fields and no methods:
 * money, car and upgrade lists, item counts, settings and gift flags, stage progress, and
 * last-login and collection values. Callers read and write the fields directly.
 */
package com.belletra.jsbc.view2d.init2d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerInfoStorage implements Serializable {

	/**
	 * A fixed stream version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long	serialVersionUID					= 7364078474666816170L;
	/**
	 * Static, so Java serialization does not save it, and it resets to 0 on each process start.
	 */
	public static int			mNewPlayerGift_baoyuetime			= 0;																															// 新手礼包的存在场数
	public final int			OPERATION_MODE_SENSOR				= 0;																															// 感应操作
	public final int			OPERATION_MODE_TOUCH				= 1;																															// 触控操作
	public int					CAR_ID								= 0;
	public int					MAP_ID								= 1;
	public int					GALLERY_ID;
	public int					money;
	/**
	 * car and streng start as null until assigned, so callers must create them before adding to
	 * them.
	 */
	public ArrayList<Integer>	car;
	public ArrayList<Integer>	streng;
	public int					mAttrace;
	public int					item_speedUp;
	public int					item_mine;
	public int					item_missile;
	public int					mNitrogen;
	public int					mDouble;
	public int					mOverTime;
	public boolean				isVoiceEnable;
	public boolean				isVibEnable;
	public int					OperationMode;
	public boolean				Guide;
	public boolean				alreadyTryCar2						= false;
	public boolean				alreadyTryCar4						= false;
	public boolean				mNewPlayerGift						= false;																														// 初次买月卡标记
	public boolean				mNewPlayerGift_baoyue				= false;																														// 存在月卡标记
	public int					mNewPlayerGift_baoyueshibai			= 0;
	/**
	 * Every value put in these maps must itself be Serializable, or writing this object throws
	 * NotSerializableException.
	 */
	public ArrayList<HashMap<String, Object>>	map							= null;											// 闯关模式地图进度
	public boolean				mGoldGuide							= false;																														// 过关引导提示标识符
	public long					mLastLoginDate						= 0;																															// 上次登陆时间
	public long					mLastGetGoldNumRack51				= 0;																															// 金矿最后一次领取金币数
	public long					mLastGetGoldNumRack52				= 0;																															// 钻石矿最后一次领取金币数
	public long					mLastGetGoldNumRack50				= 0;																															// 免费金矿最后一次领取金币数
}
