/*
 * Builds the scene list rows from sence_item for a BaseAdapter-backed view. A status 0 scene is
 * named by its position and draws its resource as a background image. A status 1 scene is drawn as
 * a circle filled with its resource as a color, with the first character of its name in the
 * middle. The checked mark and delete button follow each item's flags and isShowDelete. Delete and
 * photo taps go to OnDeleteListener with the row's position.
 */
package com.bradavan.socket.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavan.socket.R;
import com.bradavan.socket.bean.SceneListBean;

import java.util.List;

public class SceneAdapter extends BaseAdapter {

    private Context context;
    private List<SceneListBean.DataBean> scene_list;
    private OnDeleteListener onDeleteListener;
    private boolean isShowDelete;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        // Redraws the list so every row picks up the new delete mode.
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged to redraw.
     */
    public void setList(List<SceneListBean.DataBean> scene_list) {

        this.scene_list = scene_list;
    }

    public SceneAdapter(List<SceneListBean.DataBean> scene_list, Context context) {
        this.scene_list = scene_list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return scene_list.size();
    }

    @Override
    public SceneListBean.DataBean getItem(int position) {
        return scene_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per row view and stored in its tag; the view lookups below
        // still run on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sence_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName = convertView.findViewById(R.id.mTvName);
        holder.mIvPhoto = convertView.findViewById(R.id.mIvPhoto);
        holder.mTvDelete = convertView.findViewById(R.id.mTvDelete);
        holder.mIvBg = convertView.findViewById(R.id.mIvBg);
        holder.mTvCenterName = convertView.findViewById(R.id.mTvCenterName);
        holder.mTvChecked = convertView.findViewById(R.id.mTvChecked);


        // For status 0 the position picks the name, so the list order matters; for example,
        // position 2 shows R.string.relax, and position 4 or later sets no name here.
        if (scene_list.get(position).getStatus() == 0) {
            switch (position) {
                case 0:
                    holder.mTvName.setText(R.string.sleep);
                    break;
                case 1:
                    holder.mTvName.setText(R.string.romantic);
                    break;
                case 2:
                    holder.mTvName.setText(R.string.relax);
                    break;
                case 3:
                    holder.mTvName.setText(R.string.xuancai);
                    break;
            }
            // Here getResource is used as a drawable resource id; for status 1 the same value is
            // used as a color.
            holder.mIvPhoto.setBackgroundResource(scene_list.get(position).getResource());
            // Clears the center name and hides mIvBg, which a user scene row sets, in case this
            // view was recycled from one.
            holder.mTvCenterName.setText("");
            holder.mIvBg.setVisibility(View.INVISIBLE);


        } else if (scene_list.get(position).getStatus() == 1) {
            holder.mTvName.setText(scene_list.get(position).getName());
            holder.mIvPhoto.setBackgroundResource(R.drawable.sence_item_circle);
            // The circle shape's background is a GradientDrawable, so its fill can be set to the
            // scene's color; mutate() keeps it from being shared with the other circles.
            GradientDrawable myGrad = (GradientDrawable) holder.mIvPhoto.getBackground().mutate();
            myGrad.setColor(scene_list.get(position).getResource());

            holder.mIvBg.setVisibility(View.VISIBLE);
            // The first character of the name, so "Reading" shows "R"; an empty name makes
            // substring throw.
            holder.mTvCenterName.setText(scene_list.get(position).getName().substring(0, 1));
            // The letter uses the same color as the circle's fill.
            holder.mTvCenterName.setTextColor(scene_list.get(position).getResource());

        }

        // isChecked returns an int, and only 1 shows the checked mark.
        if (scene_list.get(position).isChecked() == 1) {
            holder.mTvChecked.setVisibility(View.VISIBLE);
        } else {
            holder.mTvChecked.setVisibility(View.INVISIBLE);
        }
        // This runs after the checked step, so delete mode always hides the checked mark, and only
        // status 1 scenes get a delete button.
        if (isShowDelete) {
            holder.mTvChecked.setVisibility(View.INVISIBLE);
            if (scene_list.get(position).getStatus() == 1) {
                holder.mTvDelete.setVisibility(View.VISIBLE);
            } else {
                // A recycled row may still show the button of the user scene it showed before.
                holder.mTvDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mTvDelete.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on each call, so it captures the position this view is bound
        // to now.
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position);
                }
            }
        });
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onItem(position);
                }
            }
        });
        return convertView;
    }

    public interface OnDeleteListener {
        void onDelete(int position);

        void onItem(int position);
    }

    class ViewHolder {
        TextView mTvName;
        ImageView mIvPhoto;
        TextView mTvDelete;
        ImageView mIvBg;
        TextView mTvCenterName;
        TextView mTvChecked;
        RelativeLayout mRlBg;
    }
}
