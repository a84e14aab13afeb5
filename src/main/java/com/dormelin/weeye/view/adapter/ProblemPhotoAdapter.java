/*
 * Shows the problem-feedback screenshots in a RecyclerView, and the last list entry is always
 * rendered as an add button rather than as a photo. The list is kept by reference, and the context
 * is cast to ProblemFeedbackActivity. Delete taps call the activity's deletePhoto with the row
 * position. Add taps call showSelectPhotoPop with how many more photos may still be picked. At
 * most four photos fit, so the add button hides once the list holds five entries.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.model.TImage;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.activity.customer.ProblemFeedbackActivity;

import java.util.List;

/**
 *  问题截图 List Adapter
 */
public class ProblemPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TImage> imageList;
    /**
     * View type for photo rows, returned for every position except the last.
     */
    private int ITEM_TYPE_PICTURE = 1; //正常图片
    /**
     * View type for the add button, returned only for the last position.
     */
    private int ITEM_TYPE_SELECTER = 2; //添加按钮

    public ProblemPhotoAdapter(Context context,List<TImage> imageList){
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == ITEM_TYPE_PICTURE){
            return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_selected,viewGroup,false));
        }else if(viewType == ITEM_TYPE_SELECTER){
            return new SelecterHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_selecter,viewGroup,false));
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof PhotoHolder){
            PhotoHolder photoHolder = (PhotoHolder) viewHolder;
            photoHolder.sdv_photo.setImageURI(Uri.parse("file://"+imageList.get(position).getPath()));
            Log.i("tag", "-----"+imageList.get(position).getPath());
            // position is captured at bind time, so the activity receives the index this row had
            // when it was last bound.
            photoHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ProblemFeedbackActivity)context).deletePhoto(position);
                }
            });
        }
        if(viewHolder instanceof  SelecterHolder){
            // The list holds the photos plus the trailing add entry, so a size of 5 means four
            // photos, and the button is then hidden.
            if(imageList.size() >= 5){
                ((SelecterHolder)viewHolder).view.setVisibility(View.GONE);
            }else {
                ((SelecterHolder)viewHolder).view.setVisibility(View.VISIBLE);
            }

            //判断个数绑定个数
            if(imageList.size() <= 5)
                ((SelecterHolder)viewHolder).tv_size.setText((imageList.size()-1)+"/4");
            //点击添加按钮，执行相关操作
            ((SelecterHolder)viewHolder).view.setOnClickListener(new View.OnClickListener() {
                // Requests the remaining free slots. E.g. a size of 3 (two photos plus the add
                // entry) shows "2/4" and asks for 4-2 = 2 more photos.
                @Override
                public void onClick(View v) {
                    ((ProblemFeedbackActivity)context).showSelectPhotoPop(4-(imageList.size()-1));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes the trailing add entry, since getItemViewType renders the last item as the
        // button.
        return imageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(imageList.size()-1 == position)
            return ITEM_TYPE_SELECTER;
        else
            return ITEM_TYPE_PICTURE;

    }

    /**
     * Photo row: the drawee view shows the screenshot and iv_delete triggers its removal.
     */
    class PhotoHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView sdv_photo;
        ImageView iv_delete;
        View view;
        public PhotoHolder(View view){
            super(view);
            this.view = view;
            sdv_photo = view.findViewById(R.id.sdv_photo);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Add-button row: its root view takes the click and the visibility changes, while tv_size
     * shows the photo count.
     */
    class SelecterHolder extends RecyclerView.ViewHolder{
        TextView tv_size;
        View view;
        public SelecterHolder(View view){
            super(view);
            this.view = view;
            tv_size = view.findViewById(R.id.tv_size);
        }
    }
}
