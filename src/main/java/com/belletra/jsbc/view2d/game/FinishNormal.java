/*
 * Builds and runs the results screen shown after a normal race. The constructor works out the coin
 * reward from the map and ranking, inflates the layout, stores a better ranking for the current
 * map and credits the coins, all before anything is shown. showFinish then starts a chain of
 * animations in which each step's end callback, or a short background sleep posted back to the UI
 * thread, starts the next: win/lose banner, ranking badge, top background and text, best and
 * current times, coins and finally the bottom buttons. For a top-three finish the coin count also
 * counts up on screen, driven by a worker thread that takes turns with the main thread through a
 * lock on GameViewManager.class. Player state lives in static PlayerInfo fields and is written out
 * with Init.save after each change.
 */
package com.belletra.jsbc.view2d.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hhr.game.che.y10000.migu.R;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.util.ThreadUtils;
import com.belletra.f3d.util.WooUtils;
import com.belletra.gui.ImageView2;
import com.belletra.gui.LinearLayout2;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.main.UmengConfig;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.dialog.MyDialogTryCar;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;

/**
 * 比赛结束
 * 
 */
public class FinishNormal {

	ProgressDialog MyDialog;
	/**
	 * Assigned only in showLibao and null until then. baoyueHidden2, payLibaoSuccess and
	 * payBaoyueSuccess dereference it, so showLibao must have run before any of them.
	 */
	View playerGift;

	/**
	 * Written by the count-up worker in calcGoldToShow and by the runnable it posts to the main
	 * thread. The worker loop in goldNumUpdateAnim stops once it is true.
	 */
	private boolean mIsOver;// 统计金币的线程是否结束
	/**
	 * -1 means the count-up has not started; the first calcGoldToShow call turns it into 0.
	 */
	private int mGold = -1;// 表示前端要显示的金币数
	/**
	 * Set only by finishGoldNum, which adds to it one digit at a time. showGold and
	 * finishInitBigNum use it as the number of digit views, so it stays 0 for rankings below
	 * third.
	 */
	private int mNum;// 金币数的位数
	private int mGoldNum;// 实际应该获得的金币数

	private Activity mActivity;// 上下文
	private int mRanking;// 名次
	private long mTime;// 跑的时间
	private View mFinishLayout;// 窗口显示的父View

	/**
	 * The order matters. goldDouble must fill mGoldNum before addGold credits it, and init must
	 * inflate mFinishLayout before showFinish uses it. The ranking and the coins are saved here at
	 * construction, whether or not the screen is ever shown.
	 */
	public FinishNormal(Activity activity, int ranking, long time) {
		mActivity = activity;
		mRanking = ranking;
		mTime = time;
		goldDouble();
		init();
		recordRanking(mRanking);
		addGold();
	}

	/**
	 * 计算实际应该获得的金币
	 */
	private void goldDouble() {
		mGoldNum = Util.getMapReward(PlayerInfo.MAP_ID, mRanking);
	}

	/**
	 * 记录当前地图的最好名次
	 * 
	 * @param ranking
	 */
	private void recordRanking(int ranking) {
		// Finds the entry whose "id" equals the current map and parses the values from toString().
		// A stored ranking of 0 means none is recorded yet, and lower is better: a stored 4 with
		// this race's 2 becomes 2, while a stored 2 with this race's 5 stays 2. The save runs for
		// the matching entry even when nothing changed.
		for (int i = 0; i < PlayerInfo.map.size(); i++) {
			int id = Integer.parseInt(PlayerInfo.map.get(i).get("id")
					.toString());
			if (id == PlayerInfo.MAP_ID) {
				int rank = Integer.parseInt(PlayerInfo.map.get(i).get("ranking")
						.toString());
				if (rank > ranking || rank == 0) {
					PlayerInfo.map.get(i).put("ranking", ranking);
				}
				Init.save(mActivity);
			}
		}

	}

	/**
	 * 显示结算界面
	 */
	public View showFinish() {
		// Returns right away while the animations run asynchronously. The caller must attach the
		// returned view for the chain to be visible.
		finishShowWinOrLost();
		return mFinishLayout;
	}

	/**
	 * 所有数据全部重置
	 */
	public void resetResult() {
		// Clears only the count-up state; mGoldNum and mRanking keep their values.
		mNum = 0;
		mIsOver = false;
		mGold = -1;
	}

	/**
	 * 初始化需要用到的对象
	 */
	private void init() {
		// Inflated with a null parent, so the layout parameters on the XML root are not applied
		// until the caller adds the view to a parent.
		mFinishLayout = ((LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.finish_normal, null);
	}

	/**
	 * 显示结算结果时获胜或失败的点睛动画
	 */
	private void finishShowWinOrLost() {
		final ImageView view = (ImageView) mFinishLayout.findViewById(R.id.win_lost_img);
		// Rankings 1 to 3 count as a win. Anything else shows the loss banner here, but
		// finishShowRanking later throws for values outside 1 to 7.
		if (mRanking <= 3 && mRanking > 0) {
			view.setBackgroundResource(R.drawable.finish_win);
			SoundPlayer.getSingleton().playSound(R.raw.win);
		} else {
			view.setBackgroundResource(R.drawable.finish_lost);
			SoundPlayer.getSingleton().playSound(R.raw.lost);
		}
		view.setVisibility(View.VISIBLE);
		// 1秒后才执行点睛动画
		new Thread(new Runnable() {
			@Override
			public void run() {
				ThreadUtils.sleep(1000);
				view.post(new Runnable() {
					@Override
					public void run() {
						finishWinOrLostAnimation(view);
					}
				});
			}
		}).start();
	}

	/**
	 * 点睛动画
	 */
	private void finishWinOrLostAnimation(final View view) {
		Animation anim = AnimationUtils.loadAnimation(mActivity,
				R.anim.win_lost);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The banner is hidden before normalFinish reveals the results panel, so the two
				// never show at the same time.
				view.setVisibility(View.GONE);
				normalFinish();
			}
		});
		view.startAnimation(anim);

	}

	/**
	 * 赛车比赛结束时的结算
	 */
	public void normalFinish() {
		mFinishLayout.findViewById(R.id.finish_layout).setVisibility(
				View.VISIBLE);
		finishShowRanking();
	}

	/**
	 * 结算名次显示
	 */
	private void finishShowRanking() {
		ImageView rankingImg = (ImageView) mFinishLayout.findViewById(R.id.ranking);
		rankingImg.setVisibility(View.VISIBLE);
		// 设置名次小图
		switch (mRanking) {
		case 1:
			rankingImg.setBackgroundResource(R.drawable.finish_no1);
			break;
		case 2:
			rankingImg.setBackgroundResource(R.drawable.finish_no2);
			break;
		case 3:
			rankingImg.setBackgroundResource(R.drawable.finish_no3);
			break;
		case 4:
			rankingImg.setBackgroundResource(R.drawable.finish_no4);
			break;
		case 5:
			rankingImg.setBackgroundResource(R.drawable.finish_no5);
			break;
		case 6:
			rankingImg.setBackgroundResource(R.drawable.finish_no6);
			break;
		case 7:
			rankingImg.setBackgroundResource(R.drawable.finish_no7);
			break;
		default:
			throw new RuntimeException("名次错误: " + mRanking);
		}
		finishRankingAnim(rankingImg);
	}

	/**
	 * 名次动画
	 * 
	 * @param view
	 */
	private void finishRankingAnim(final View view) {

		Animation anim = AnimationUtils.loadAnimation(mActivity,
				R.anim.finish_ranking);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finishShowTopBg();
			}
		});

		view.startAnimation(anim);
	}

	/**
	 * 显示结算顶部背景
	 */
	private void finishShowTopBg() {
		ImageView bg = (ImageView) mFinishLayout
				.findViewById(R.id.finish_top_bg);
		bg.setVisibility(View.VISIBLE);
		finishTopBgAnim(bg);

	}

	/**
	 * 顶部背景动画
	 * 
	 * @param bg
	 */
	private void finishTopBgAnim(final View bg) {
		Animation anim = AnimationUtils.loadAnimation(mActivity,
				R.anim.finish_top_bg);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finishShowTopText();
				// Only the top three get the sliding place image. Otherwise it is made INVISIBLE,
				// which keeps its space in the layout.
				if (mRanking <= 3) {
					finishShowTopRankingImg();
				} else {
					mFinishLayout.findViewById(R.id.finish_top_ranking)
							.setVisibility(View.INVISIBLE);
				}
			}
		});
		bg.startAnimation(anim);

	}

	/**
	 * The view is disabled while the gift panel is hidden and Init.Voice is set, then enabled
	 * again.
	 */
	public void baoyueHidden2(View view) {
		view.setEnabled(false);
		Init.Voice = true;
		playerGift.setVisibility(View.GONE);
		view.setEnabled(true);
	}

	public void paybaoyue2() {
	}

	public void payYijie() {

	}

	public void payLibaoSuccess() {
		// A successful gift-pack payment hides the panel, adds 2 each of the speed-up, missile and
		// mine items, and saves.
		playerGift.setVisibility(View.GONE);
		Toast.makeText(mActivity, "支付成功", Toast.LENGTH_LONG).show();
		UmengConfig.payOK(mActivity);
		PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + 2);
		PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + 2);
		PlayerInfo.setItemMine(PlayerInfo.getItemMine() + 2);
		Init.save(mActivity);
	}

	public void payBaoyueSuccess() {
		Toast.makeText(mActivity, "支付成功", Toast.LENGTH_LONG).show();
		UmengConfig.payOK(mActivity);
		// Clears the new-player offer flag, adds 1,000,000 money and 10 of each item, and records
		// the subscription time before saving.
		PlayerInfo.mNewPlayerGift_baoyue = false;
		PlayerInfo.setMoney(PlayerInfo.getMoney() + 1000000);
		PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + 10);
		PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + 10);
		PlayerInfo.setItemMine(PlayerInfo.getItemMine() + 10);
		PlayerInfo.setBaoyueTime();
		Init.save(mActivity);
		playerGift.setVisibility(View.GONE);
	}

	public void payBaoyueFail() {
		Toast.makeText(mActivity, "支付失败", Toast.LENGTH_LONG).show();
		UmengConfig.payNO(mActivity);
		// Counts failed attempts. showLibao reads this counter in its offer condition.
		PlayerInfo.mNewPlayerGift_baoyueshibai++;
		Init.save(mActivity);
	}

	/**
	 * what 1 is a success and what 2 is a failure; other codes are ignored. The no-argument
	 * Handler binds to the Looper of the thread that creates this object, so FinishNormal must be
	 * constructed on a thread that has a Looper.
	 */
	public Handler callbackHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				payBaoyueSuccess();
				break;
			case 2:
				payBaoyueFail();
				break;
			default:
				break;
			}
		}
	};

	private void addGold() {
		// Credits the full reward at once, whatever the animation later shows, and reports it with
		// a label built from the map id.
		PlayerInfo.setMoney(PlayerInfo.getMoney() + mGoldNum);
		Init.save(mActivity);
		Report.pay.onReward(mGoldNum, "普通赛" + PlayerInfo.MAP_ID + "获得金币");
	}

	/**
	 * 结算显示顶部名次的图片
	 */
	private void finishShowTopRankingImg() {
		ImageView iv = (ImageView) mFinishLayout
				.findViewById(R.id.finish_top_ranking);
		switch (mRanking) {
		case 1:
			iv.setBackgroundResource(R.drawable.finish_one);
			break;
		case 2:
			iv.setBackgroundResource(R.drawable.finish_two);
			break;
		case 3:
			iv.setBackgroundResource(R.drawable.finish_three);
			break;
		default:
			throw new RuntimeException("名次错误");
		}
		iv.setVisibility(View.VISIBLE);
		// The slide starts right edge plus width to the right of the final spot. For example,
		// right 300 and width 100 give 400 px. Before layout both values are 0 and the slide has
		// no travel.
		int startX = iv.getRight() + iv.getWidth();
		// 从右移到左边的动画
		TranslateAnimation tanim = new TranslateAnimation(startX, 0, 0, 0);
		tanim.setDuration(500);
		iv.startAnimation(tanim);
	}

	/**
	 * 结算显示顶部文字
	 */
	private void finishShowTopText() {
		final ImageView iv = (ImageView) mFinishLayout
				.findViewById(R.id.finish_top_text);
		if (mRanking <= 3) {
			iv.setBackgroundResource(R.drawable.finish_top_text_win);
		} else {
			iv.setBackgroundResource(R.drawable.finish_top_text_lost);
		}
		iv.setVisibility(View.VISIBLE);
		finishTopTextAnim(iv);
	}

	/**
	 * 顶部文字动画
	 */
	private void finishTopTextAnim(View iv) {
		// The text starts left edge plus width to the left of its place, so it begins off screen:
		// left 50 and width 200 start it at -250.
		int startX = iv.getLeft() + iv.getWidth();
		// 从左移到右边的动画
		TranslateAnimation tanim = new TranslateAnimation(-startX, 0, 0, 0);
		tanim.setDuration(500);
		iv.startAnimation(tanim);
		tanim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bestTime();
			}
		});
	}

	/**
	 * 最佳时间动画
	 */
	private void bestTime() {
		// The stored best is shown before saveBestResult can overwrite it, so the best row shows
		// the earlier record, not this run.
		finishBestResult();
		saveBestResult();
		bestTimeAnim();
	}

	/**
	 * 存储最好的结果
	 */
	private void saveBestResult() {
		// 获取最好的时间
		long bestTime = Util.checkIsHasMap(PlayerInfo.MAP_ID);
		// A value of -1 means the map was not found, and 0 means no time is stored yet. With a
		// stored 0, mTime is saved; with a stored 65000 and an mTime of 62000, 62000 replaces it.
		if (bestTime == -1) {
			throw new RuntimeException("map id is errer");
		}
		// 存储
		if (mTime < bestTime || bestTime == 0) {
			Util.updateMapTime(PlayerInfo.MAP_ID, mTime);
			Init.save(mActivity);
		}
	}

	/**
	 * 最好成绩
	 */
	private void finishBestResult() {
		// 根据地图id，来判断要显示的时间
		long besttime = Util.checkIsHasMap(PlayerInfo.MAP_ID);
		if (besttime == -1) {
			throw new RuntimeException("地图id错误");
		}
		// 显示最好成绩
		// 分
		View minTen = mFinishLayout.findViewById(R.id.finish_best_fen_2);
		View minOne = mFinishLayout.findViewById(R.id.finish_best_fen_1);
		// 秒
		View secTen = mFinishLayout.findViewById(R.id.finish_best_miao_2);
		View secOne = mFinishLayout.findViewById(R.id.finish_best_miao_1);
		// 毫秒
		View msecTen = mFinishLayout.findViewById(R.id.finish_best_haomiao_2);
		View msecOne = mFinishLayout.findViewById(R.id.finish_best_haomiao_1);

		Util.showTime(minTen, minOne, secTen, secOne, msecTen, msecOne,
				besttime, 3);
	}

	/**
	 * 最佳时间动画
	 */
	private void bestTimeAnim() {
		final View view = mFinishLayout.findViewById(R.id.finish_best_result);
		view.setVisibility(View.VISIBLE);
		int startX = view.getLeft() + view.getWidth();
		// 从左移到右边的动画
		TranslateAnimation tanim = new TranslateAnimation(-startX, 0, 0, 0);
		tanim.setDuration(600);
		view.startAnimation(tanim);

		// The current-time row starts 300 ms later, while the 600 ms best-time slide is still
		// running, so the two overlap.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ThreadUtils.sleep(300);
				view.post(new Runnable() {
					@Override
					public void run() {
						nowTime();
					}
				});
			}

		}).start();

	}

	/**
	 * 这次时间
	 */
	private void nowTime() {
		finishNowResult();
		nowTimeAnim();
	}

	/**
	 * 显示这次的时间
	 */
	@SuppressLint("UseValueOf")
	private void finishNowResult() {
		// 分
		View minTen = mFinishLayout.findViewById(R.id.finish_now_fen_2);
		View minOne = mFinishLayout.findViewById(R.id.finish_now_fen_1);
		// 秒
		View secTen = mFinishLayout.findViewById(R.id.finish_now_miao_2);
		View secOne = mFinishLayout.findViewById(R.id.finish_now_miao_1);
		// 毫秒
		View msecTen = mFinishLayout.findViewById(R.id.finish_now_haomiao_2);
		View msecOne = mFinishLayout.findViewById(R.id.finish_now_haomiao_1);

		Util.showTime(minTen, minOne, secTen, secOne, msecTen, msecOne, mTime,
				3);
	}

	/**
	 * 这次时间动画
	 */
	private void nowTimeAnim() {
		final View view = mFinishLayout.findViewById(R.id.finish_now_result);
		view.setVisibility(View.VISIBLE);
		int startX = view.getLeft() + view.getWidth();
		// 从左移到右边的动画
		TranslateAnimation tanim = new TranslateAnimation(-startX, 0, 0, 0);
		tanim.setDuration(600);
		view.startAnimation(tanim);

		// 200毫秒后开始显示金币的数量
		new Thread(new Runnable() {
			@Override
			public void run() {
				ThreadUtils.sleep(200);
				view.post(new Runnable() {

					@Override
					public void run() {
						goldNum();
					}
				});
			}
		}).start();
	}

	/**
	 * 显示金币
	 */
	private void goldNum() {
		// Only the top three build the small digit row. The text animation runs either way.
		if (mRanking <= 3) {
			finishGoldNum();
		}
		goldNumSmallAnim();

	}

	/**
	 * 显示本局的结算数
	 */
	private void finishGoldNum() {
		ViewGroup view = (ViewGroup) mFinishLayout
				.findViewById(R.id.finish_small_num);
		view.removeAllViews();

		// Counts decimal digits by repeated division: 1250 goes 125, 12, 1, 0, so it adds 4. A
		// reward of 0 adds no digits and creates no views. mNum is added to rather than assigned,
		// so it starts from 0 after construction or after resetResult.
		int tmp = mGoldNum;
		while (tmp > 0) {
			tmp = tmp / 10;
			mNum++;
		}

		for (int i = 0; i < mNum; i++) {
			ImageView iv = new ImageView(mActivity);
			// Every slot starts as a zero image; showGold replaces each one as the count runs.
			iv.setBackgroundResource(R.drawable.finish_num_0);
			view.addView(iv);
		}
	}

	/**
	 * 显示金币下面的文字动画
	 */
	private void goldNumSmallAnim() {
		final View view = mFinishLayout.findViewById(R.id.finish_get_gold);
		view.setVisibility(View.VISIBLE);
		int startX = view.getLeft() + view.getWidth();
		TranslateAnimation tanim = new TranslateAnimation(-startX, 0, 0, 0);
		tanim.setDuration(600);
		view.startAnimation(tanim);

		tanim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Top three go to the count-up, which reaches finishBottomAnim later through the
				// star animation. Other rankings show the bottom buttons right away.
				if (mRanking <= 3) {
					goldNumUpdateAnim();
				} else {
					finishBottomAnim();
				}
			}
		});
	}

	void showLibao() {

		// Looked up in the activity's view hierarchy, not in mFinishLayout, so the gift panel must
		// be part of the activity's content view.
		playerGift = mActivity.findViewById(R.id.pay_baoyue_layout2);

		// 显示新人礼包
		int yunway = 1000;
		if (PlayerInfo.mNewPlayerGift_baoyue
				&& PlayerInfo.mNewPlayerGift_baoyueshibai < 2
				&& yunway == 1001) {
			LinearLayout2 mBK = (LinearLayout2) mActivity
					.findViewById(R.id.pay_baoyue_bk);
			mBK.setBackgroundDrawable(mActivity.getResources().getDrawable(
					R.drawable.bk_baoyue));
			ImageView2 mInfo = (ImageView2) mActivity
					.findViewById(R.id.pay_baoyue_info);
			mInfo.setBackgroundDrawable(mActivity.getResources().getDrawable(
					R.drawable.info_baoyue));

			mActivity.findViewById(R.id.pay_baoyue_no2).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							playerGift.setVisibility(View.GONE);
						}
					});

			mActivity.findViewById(R.id.pay_baoyue_yes2).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
		} else {
			ImageView2 mInfo = (ImageView2) mActivity
					.findViewById(R.id.pay_baoyue_info);
			mInfo.setBackgroundDrawable(mActivity.getResources().getDrawable(
					R.drawable.buy_pop_xydlb));
			mActivity.findViewById(R.id.pay_baoyue_no2).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							playerGift.setVisibility(View.GONE);
						}
					});

			mActivity.findViewById(R.id.pay_baoyue_yes2).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
		}

		playerGift.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示再来一次,我要强化，返回主界面
	 */
	private void finishBottomAnim() {
		// 初始化底部的按钮
		finishInitBottomButton();
		// The buttons get their listeners and backgrounds before the panel becomes visible and
		// starts animating.
		View view = mFinishLayout.findViewById(R.id.finish_bottom);
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils
				.loadAnimation(mActivity, R.anim.finish_bottom);
		view.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The earlier car is restored first, which clears the stored id. Only then may
				// tryCarCard store a new one for a fresh trial.
				restoreSelectedCarId();
				tryCarCard();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});
	}

	/**
	 * 检查当前的关卡是不是拥有试驾卡的关卡，如果是并且之前没有试驾过、也没有这辆车的话给出提示
	 */
	private boolean tryCarCard() {
		// Map 5 offers car 1 and map 10 offers car 3, each only once and only if the car is not
		// owned. The current car is kept in Util.beforeTryCarSelectedCarId so restoreSelectedCarId
		// can put it back after a later top-three finish.
		if (PlayerInfo.MAP_ID == 5) {
			if (PlayerInfo.alreadyTryCar2 || Util.hasCar(1))
				return false;

			Util.beforeTryCarSelectedCarId = PlayerInfo.CAR_ID;
			PlayerInfo.CAR_ID = 1;
			PlayerInfo.alreadyTryCar2 = true;
			Init.save(mActivity);
			tryCarCardDialog();
		}
		if (PlayerInfo.MAP_ID == 10) {
			if (PlayerInfo.alreadyTryCar4 || Util.hasCar(3))
				return false;

			Util.beforeTryCarSelectedCarId = PlayerInfo.CAR_ID;
			PlayerInfo.CAR_ID = 3;
			PlayerInfo.alreadyTryCar4 = true;
			Init.save(mActivity);
			tryCarCardDialog();
		}

		return true;
	}

	/**
	 * 显示试驾提示对话框
	 */
	private void tryCarCardDialog() {
		MyDialogTryCar.Builder builder = new MyDialogTryCar.Builder(mActivity);
		builder.setTryButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Below third place, GALLERY_ID is decremented first. Then the same entryNext and
				// MSG_ENTRY_RACE pair runs that the top-three next button uses.
				if (mRanking > 3) {
					PlayerInfo.GALLERY_ID--;
				}
				GameViewManager.getInstance().entryNext();
				WooUtils.mainThreadHandler.sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
				Log.i("msg", "this is onClick");
			}
		});
		builder.create().show();
	}

	/**
	 * 恢复试驾之前选中的车
	 */
	private void restoreSelectedCarId() {
		// 恢复之前留存的车辆ID
		if (Util.beforeTryCarSelectedCarId != -1 && mRanking <= 3) {
			PlayerInfo.CAR_ID = Util.beforeTryCarSelectedCarId;
			Util.beforeTryCarSelectedCarId = -1;
			Init.save(mActivity);
		}

	}

	/**
	 * 底部按钮各个事件的响应
	 */
	private void finishInitBottomButton() {
		View menu = mFinishLayout.findViewById(R.id.finish_menu);// 返回主界面
		View again = mFinishLayout.findViewById(R.id.finish_again);// 再来一次
		View third = mFinishLayout.findViewById(R.id.finish_third);// 第三个，根据情况而变化

		// 检查是否不存在试驾或者试驾了
		hideAgainButton(again, third);

		// 改变底部第三个图片
		finishChangeBottomThirdBG();

		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 返回主页面
				WooUtils.mainThreadHandler.sendEmptyMessage(RaceActivity.MSG_RETURN_TO_SELECT_MAP);
			}
		});

		again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关卡的序号不变，再次进入这一关
				GameViewManager.getInstance().entryNext();
				WooUtils.mainThreadHandler
						.sendEmptyMessage(RaceActivity.MSG_RESTART_GAME);
			}
		});

		third.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 名次在前三，进入下一关
				if (mRanking <= 3) {
					GameViewManager.getInstance().entryNext();
					WooUtils.mainThreadHandler.sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
				} else if (Util.checkStreng(PlayerInfo.CAR_ID)) {
					WooUtils.mainThreadHandler.sendEmptyMessage(RaceActivity.MSG_RETURN_TO_SELECT_CAR);
				} else {
					WooUtils.mainThreadHandler.sendEmptyMessage(RaceActivity.MSG_RETURN_TO_ENCHANCE_CAR);
				}
			}
		});
	}

	// 判断是不是有试乘卡的关卡，是不是已经用过了
	private void hideAgainButton(View again, View third) {
		// While a trial is active, a top-three finish hides "again" and any other finish hides the
		// third button.
		if (Util.checkTryCarNow()) {
			if (mRanking <= 3) {
				again.setVisibility(View.GONE);
			} else {
				third.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据配置更换第三个按钮的显示
	 */
	private void finishChangeBottomThirdBG() {
		if (mRanking <= 3) {
			mFinishLayout.findViewById(R.id.finish_third).setBackgroundResource(
					R.drawable.finish_next);
		} else if (Util.checkStreng(PlayerInfo.CAR_ID)) {
			mFinishLayout.findViewById(R.id.finish_third).setBackgroundResource(
					R.drawable.selecter_finish_buy);
		} else {
			mFinishLayout.findViewById(R.id.finish_third).setBackgroundResource(
					R.drawable.selecter_finish_streng);
		}
	}

	/**
	 * 显示跑分动画
	 */
	private void goldNumUpdateAnim() {
		// The worker holds the lock while it posts the UI runnable and wait() releases it. The
		// runnable can therefore call notifyAll only once the worker is waiting, so no wake-up is
		// lost, and each step waits for one screen update. The loop ends once mIsOver is true
		// after the final value is drawn.
		final int gold = mGoldNum;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!isOver()) {
					calcGoldToShow(gold);
					synchronized (GameViewManager.class) {
						WooUtils.mainThreadHandler.post(new Runnable() {
							public void run() {
								synchronized (GameViewManager.class) {
									showGold(mNum);
									GameViewManager.class.notifyAll();

									if (mGold == gold) {
										mIsOver = true;
										goldNumSmallDismiss();
									}
								}
							}
						});
						try {
							GameViewManager.class.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	private boolean isOver() {
		return mIsOver;
	}

	/**
	 * 计算出哪些要显示的金币
	 * 
	 * @param gold
	 */
	private void calcGoldToShow(int gold) {
		// Steps up by 888 and clamps to the target. A reward of 2000 shows 0, 888, 1776, then 2000
		// after clamping: four ticks. A reward of 0 finishes on the first tick.
		if (mGold == -1) {
			mGold = 0;
		} else {
			mGold += 888;
		}

		if (mGold >= gold) {
			mGold = gold;
			mIsOver = true;
		}

	}

	/**
	 * 显示金币
	 * 
	 * @param num
	 */
	private void showGold(int num) {
		ViewGroup view = (ViewGroup) mFinishLayout
				.findViewById(R.id.finish_small_num);

		for (int i = 0; i < num; i++) {
			// Digit i goes to child num-1-i, so the ones digit fills the last child. For 1776 with
			// 4 digits, i = 0 puts 6 in child 3.
			View v = view.getChildAt(num - 1 - i);
			int value = getValue(i, mGold);
			v.setBackgroundResource(Util.numToImg35(value));
		}

	}

	/**
	 * 获得某一位上的数
	 * 
	 * @param index
	 * @param totalNum
	 */
	private int getValue(int index, int totalNum) {
		// Whole-number division by a power of ten, then the last digit: index 2 of 1776 gives 17,
		// and 17 % 10 is 7.
		return (int) (totalNum / Math.pow(10, index)) % 10;
	}

	/**
	 * 跑分结束，金币消失
	 */
	private void goldNumSmallDismiss() {
		final View view = mFinishLayout.findViewById(R.id.finish_small_num);
		view.postDelayed(new Runnable() {
			public void run() {
				// Posted with a 500 ms delay, so the view's thread keeps drawing until the small
				// number hides.
				view.setVisibility(View.INVISIBLE);
				finishGoldNumBigAnim();
			}
		}, 500);
	}

	/**
	 * 弹出大的金币数量
	 */
	private void finishGoldNumBigAnim() {
		View view = mFinishLayout.findViewById(R.id.finish_big_num);
		view.setVisibility(View.VISIBLE);
		finishInitBigNum();
		Animation anim = AnimationUtils.loadAnimation(mActivity,
				R.anim.finish_big_num);
		view.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finishStarAnim();
				finishLightAnim();
			}
		});

	}

	/**
	 * 初始化大的金币数量
	 */
	private void finishInitBigNum() {
		ViewGroup view = (ViewGroup) mFinishLayout
				.findViewById(R.id.finish_big_num);
		view.removeAllViews();

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// One LayoutParams object with a -100 right margin is shared by every digit view added
		// below.
		lp.rightMargin = -100;
		for (int i = 0; i < mNum; i++) {
			ImageView iv = new ImageView(mActivity);
			view.addView(iv, lp);
		}
		for (int i = 0; i < mNum; i++) {
			View v = view.getChildAt(mNum - 1 - i);
			// Digits come from the final mGoldNum, not the counting value, so the big number
			// always shows the full reward.
			int value = getValue(i, mGoldNum);
			v.setBackgroundResource(Util.numToImgGold(value));
		}
	}

	/**
	 * 星星出现
	 */
	private void finishStarAnim() {
		final View view = mFinishLayout.findViewById(R.id.finish_star);
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(mActivity,
				R.anim.finish_star);
		view.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The star hides when it ends, then the bottom buttons appear; the top-three path
				// reaches them only here.
				view.setVisibility(View.INVISIBLE);
				finishBottomAnim();
				showGoldBeiShu();
			}
		});
	}

	private void showGoldBeiShu() {

	}

	/**
	 * 结算的背景光
	 */
	private void finishLightAnim() {
		// Runs alongside the star animation with no listener, so nothing waits for it to finish.
		View view = mFinishLayout.findViewById(R.id.finish_foguang);
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(mActivity,
				R.anim.finish_foguang);
		view.startAnimation(anim);
	}
}
