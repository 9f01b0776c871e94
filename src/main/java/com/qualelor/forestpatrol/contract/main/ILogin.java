/*
 * Login contract: the presenter logs in and works on a list of account names (finding, deleting,
 * listing). The view receives the login result, the account list to show or that remains after a
 * deletion, whether more accounts exist, and a chosen username and password.
 */
package com.qualelor.forestpatrol.contract.main;

import com.qualelor.forestpatrol.contract.Contract;

import java.util.List;

public interface ILogin extends Contract {
    interface V extends View {
        void loginSuccess(boolean result, String msg);

        void showAccountWindow(boolean result, List<String> account);

        void haveMoreAccount(boolean result);

        void deleteAccountResult(boolean result, List<String> account);

        void chooseAccount(String username, String psw);
    }

    interface P extends Presenter {
        void login(String username, String psw);
        void haveMoreAccount();
        void findAccount(String account);
        void deleteAccount(String account);
        void initMoreAccount();
    }
}
