/*
 * Holds the single AccountAction, built when this class is first initialized.
 */
package com.belvilor.android.vertical_food.account;

class AccountActionHolder {
    static AccountAction instance = new AccountAction();

    private AccountActionHolder() {}
}
