// Stand-in for the cloud SDK's com.bradavan.dtcloud.result.UserDevicesResult, which no registry
// serves: the devices the signed-in account owns or that are shared with it. id and device_id are
// two keys of the same device record.
package com.bradavan.dtcloud.result;

import java.util.List;

public class UserDevicesResult extends BaseResult {

    private List<DataBean> data;

    public UserDevicesResult(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String device_id;
        private String mac;
        private String name;
        private String type;

        public DataBean(String id, String device_id, String mac, String name, String type) {
            this.id = id;
            this.device_id = device_id;
            this.mac = mac;
            this.name = name;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }
    }
}
