// Stand-in for the cloud SDK's com.bradavan.dtcloud.result.UserInfoResult, which no registry
// serves: the signed-in account's nickname and avatar URL.
package com.bradavan.dtcloud.result;

public class UserInfoResult extends BaseResult {

    private DataBean data;

    public UserInfoResult(String nickname, String image) {
        data = new DataBean(nickname, image);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String image;

        public DataBean(String nickname, String image) {
            this.nickname = nickname;
            this.image = image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImage() {
            return image;
        }
    }
}
