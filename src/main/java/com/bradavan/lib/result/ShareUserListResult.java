package com.bradavan.lib.result;

import java.util.List;

/**
 * The users of a device: its owner (admin_uid) and the accounts it is shared with, owner included.
 */
public class ShareUserListResult extends BaseResult {

    private String admin_uid;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getAdmin_uid() {
        return admin_uid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String username;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}
