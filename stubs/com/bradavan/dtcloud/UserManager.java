// Stand-in for the maker's cloud SDK (com.bradavan.dtcloud.UserManager), which no registry serves
// and which signs in to a cloud that cannot be had here: accounts and the SDK's session, worked on
// the shared in-memory store (sim.Store). Answers arrive on the main thread; errors through onFail
// with the codes socket.utils.ServiceToast maps, except a refused sign-in, which is answered through
// onSuccess with the code in the result. Mail to an e-mail account is "delivered" by
// logging it (tag "DTCloud") and lands in that address's inbox (sim.World.readCode).
package com.bradavan.dtcloud;

import android.util.Log;

import com.bradavan.dtcloud.push.DTIOperateCallback;
import com.bradavan.dtcloud.result.BaseResult;
import com.bradavan.dtcloud.result.LoginResult;
import com.bradavan.dtcloud.result.RegisterResult;
import com.bradavan.dtcloud.result.UserInfoResult;
import com.bradavan.dtcloud.sim.Phone;
import com.bradavan.dtcloud.sim.RestServer;
import com.bradavan.dtcloud.sim.Store;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UserManager {

    /** Opens a session; it becomes the SDK's current one (a previous one is ended). */
    public static void loginUser(String account, String psw, DTIOperateCallback<LoginResult> callback) {
        try {
            String token = Store.login(account, psw);
            Store.logout(Phone.token);
            Phone.token = token;
            Phone.succeed(callback, new LoginResult(token, Store.account(account).uid));
        } catch (Store.Fail f) {
            Phone.succeed(callback, new LoginResult(f.code));
        }
    }

    /** Registers an account with the code mailed by getRegisterVcode. */
    public static void registerUser(String account, String psw, String code,
                                    DTIOperateCallback<RegisterResult> callback) {
        try {
            Store.checkCode("mail:" + account, code);
            Store.register(account, psw);
            Store.dropCode("mail:" + account);
            Phone.succeed(callback, new RegisterResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    public static void getRegisterVcode(String account, DTIOperateCallback<BaseResult> callback) {
        if (Store.exists(account)) {
            Phone.fail(callback, new Store.Fail(400012, "account exists"));
            return;
        }
        mail(account);
        Phone.succeed(callback, new BaseResult());
    }

    public static void getResetPasswordVcode(String account, DTIOperateCallback<BaseResult> callback) {
        try {
            Store.account(account);
            mail(account);
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    private static void mail(String account) {
        String code = Store.issueCode("mail:" + account, account);
        Log.i("DTCloud", "mail to " + account + ": your verification code is " + code);
    }

    /** Sets a new password with the mailed code; every session of the account ends. */
    public static void resetPassword(String account, String psw, String code,
                                     DTIOperateCallback<BaseResult> callback) {
        try {
            Store.checkCode("mail:" + account, code);
            Store.setPassword(Store.account(account), psw, null);
            Store.dropCode("mail:" + account);
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /** The signed-in account's other sessions end. */
    public static void changePassword(String oldPsw, String newPsw, DTIOperateCallback<BaseResult> callback) {
        try {
            Store.changePassword(Phone.token, oldPsw, newPsw);
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    public static void getUserInfo(DTIOperateCallback<UserInfoResult> callback) {
        try {
            Store.Account a = Store.session(Phone.token);
            Phone.succeed(callback, new UserInfoResult(a.nickname, a.image));
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /** Uploads the image file; the cloud serves it and the account's image becomes its URL. */
    public static void changeUserAvatar(String path, DTIOperateCallback<BaseResult> callback) {
        try {
            Store.Account a = Store.session(Phone.token);
            byte[] content;
            try {
                content = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                throw new Store.Fail(400001, "cannot read " + path);
            }
            String name = "avatar_" + a.uid + "_" + System.currentTimeMillis() + ".jpg";
            Store.putFile(name, content);
            Store.setImage(a, RestServer.url("files/" + name));
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /**
     * Sets the nickname. The callers pass only the nickname; the four other fields of the profile
     * are always null there, and null leaves a field as it is.
     */
    public static void setUserInfo(String nickname, String field2, String field3, String field4, String field5,
                                   DTIOperateCallback<BaseResult> callback) {
        try {
            Store.Account a = Store.session(Phone.token);
            if (nickname != null) {
                Store.setNickname(a, nickname);
            }
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /** Kept in the store (sim.World.feedback). */
    public static void userFeedback(String content, String type, String contact,
                                    DTIOperateCallback<BaseResult> callback) {
        try {
            Store.addFeedback(Store.session(Phone.token), content, type, contact);
            Phone.succeed(callback, new BaseResult());
        } catch (Store.Fail f) {
            Phone.fail(callback, f);
        }
    }

    /** Ends the SDK's current session. */
    public static void logoutUser() {
        Store.logout(Phone.token);
        Phone.token = null;
    }
}
