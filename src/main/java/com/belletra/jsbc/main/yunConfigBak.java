/*
 * Declares an empty class with no fields or methods.
 */
package com.belletra.jsbc.main;

public class yunConfigBak {

}
