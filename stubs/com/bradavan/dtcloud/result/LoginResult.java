// Stand-in for the cloud SDK's com.bradavan.dtcloud.result.LoginResult, which no registry serves:
// the session a sign-in opened (its token and the account's uid).
package com.bradavan.dtcloud.result;

public class LoginResult extends BaseResult {

    private DataBean data;

    public LoginResult(String token, String uid) {
        data = new DataBean(token, uid);
    }

    /** A refused sign-in: no session, only the code. */
    public LoginResult(int errcode) {
        this.errcode = errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String uid;

        public DataBean(String token, String uid) {
            this.token = token;
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }
    }
}
