/*
 * Common contract for the account requests: doAction only starts the work and returns nothing.
 */
package com.belvilor.android.vertical_food.account;

public interface IAccountAction {

    public void doAction();
}
