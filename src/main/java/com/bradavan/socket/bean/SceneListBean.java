package com.bradavan.socket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The scenes of a light, saved per device with ObjectSaveUtils.
 */
public class SceneListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * status 0: a built-in scene, resource is an image id. status 1: a scene the user added,
     * resource is its colour. checked is 1 for the scene in use, else 0.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int status;
        private int resource;
        private String name;
        private int color;
        private int checked;

        public DataBean(int id, int status, int resource, String name, int color) {
            this.id = id;
            this.status = status;
            this.resource = resource;
            this.name = name;
            this.color = color;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getResource() {
            return resource;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }

        public int isChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }
}
