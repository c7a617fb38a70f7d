/*
 * Renders a question's message thread as list rows, picking one of two layouts per message by its
 * status and showing text, a playable voice clip or a single picture. getView inflates a fresh row
 * on every call, and the passed-in view is only replaced. One MediaPlayer is shared by all rows,
 * so a clip can start only while none plays, and a click during playback stops it. The last row
 * can also show a closing notice, driven by the state and Tag values given to the constructor.
 * setData swaps the list and redraws it.
 */
package com.renbevan.onebaby.adapter.instant;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.UseranswersBean;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;

import java.util.ArrayList;

public class MessContAdapter extends BaseAdapter {

    private ArrayList<UseranswersBean> datas;
    private boolean Tag = false;
    private Context context;
    /**
     * Single player for every voice row. It is reset before each new source and its listeners are
     * replaced on each start, so icon updates go to the text view of the row clicked last.
     */
    final MediaPlayer player = new MediaPlayer();
    /**
     * -1 when nothing plays; it is set from the clicked row when playback starts.
     */
    private int myDex = -1;
    private String state = "";
    private int width;
    private Drawable bfDrawable;
    private Drawable wbfDrawable;


    public MessContAdapter(Context context, ArrayList<UseranswersBean> datas, boolean Tag, String state) {
        super();
        this.context = context;
        this.datas = datas;
        this.Tag = Tag;
        this.state = state;
        // Side length of a picture in pixels: one sixth of the stored p_width value, e.g. 720
        // gives 120.
        width = PerfHelper.getIntData("p_width") / 6;
        bfDrawable = context.getResources().getDrawable(R.drawable.yy_bf_state);
        // setCompoundDrawables draws a drawable only within its bounds, hence sizing each one to
        // its own minimum size before the voice view uses it.
        bfDrawable.setBounds(0, 0, bfDrawable.getMinimumWidth(), bfDrawable.getMinimumHeight());//此为必须写的
        wbfDrawable = context.getResources().getDrawable(R.drawable.yy_wbf_state);
        wbfDrawable.setBounds(0, 0, wbfDrawable.getMinimumWidth(), wbfDrawable.getMinimumHeight());//此为必须写的
    }

    public void setData(ArrayList<UseranswersBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public ArrayList<UseranswersBean> getData() {
        return datas;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Final so the click listeners below read this row's bean.
        final UseranswersBean problem = datas.get(position);
        TextView tv_itempbcont_state;//消息列表-item-状态
        // Status "0" selects the white layout with its right-side widgets. Any other status, null
        // included, falls through to the green layout.
        if ("0".equals(problem.getStatus())) {//是自己的消息
            view = LayoutInflater.from(context).inflate(R.layout.item_problemcont_whiteitem_layout, null);
            CircleImageView img_itempbcont_r_icom = (CircleImageView) view.findViewById(R.id.img_itempbcont_r_icom);//问题详情-自己/病友-消息列表-item-消息体-图片
            ImageLoader.getInstance().displayImage(problem.getPicname(), img_itempbcont_r_icom, ThisApplication.itemoptions);
            TextView tv_itempbcont_r_time = (TextView) view.findViewById(R.id.tv_itempbcont_r_time);//问题详情-自己/病友-消息列表-item-消息体-时间
            tv_itempbcont_state = (TextView) view.findViewById(R.id.tv_itempbcont_r_state);
            TextView tv_itempbcont_r_cont = (TextView) view.findViewById(R.id.tv_itempbcont_r_cont);//问题详情-自己/病友-消息列表-item-消息体-文本消息
            LinearLayout ll_mes_imglayout = (LinearLayout) view.findViewById(R.id.ll_mes_imglayout);
            TextView tv_mes_voice = (TextView) view.findViewById(R.id.tv_mes_voice);//语音消息
            ImageView img_mes_img1 = (ImageView) view.findViewById(R.id.img_mes_img1);//图片消息
            ImageView img_mes_img2 = (ImageView) view.findViewById(R.id.img_mes_img2);//图片消息
            final ImageView img_mes_img3 = (ImageView) view.findViewById(R.id.img_mes_img3);//图片消息

            // The position is stored as the tag so the click handler can recover it and find this
            // same view by tag.
            tv_mes_voice.setTag(position);
            tv_itempbcont_r_time.setText(MyUtil.getMyTime(problem.getInfotime()));
            tv_itempbcont_r_time.setVisibility(View.VISIBLE);
            // Content wins over audio, and audio wins over picture. If all three are empty, no
            // visibility is changed and the layout's defaults stay.
            if (!TextUtils.isEmpty(problem.getContent())) {
                tv_itempbcont_r_cont.setText(problem.getContent());
                tv_itempbcont_r_cont.setVisibility(View.VISIBLE);
                ll_mes_imglayout.setVisibility(View.GONE);
                tv_mes_voice.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(problem.getAudio())) {
                tv_itempbcont_r_cont.setVisibility(View.GONE);
                ll_mes_imglayout.setVisibility(View.GONE);
                tv_mes_voice.setVisibility(View.VISIBLE);
                tv_mes_voice.setText(problem.getAudiotime());
                tv_mes_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int dex = (int) view.getTag();
                        // findViewWithTag checks the view itself first, so text is the clicked
                        // voice view whose icon gets swapped.
                        final TextView text = (TextView) view.findViewWithTag(dex);
                        try {
                            // When idle, the player is reset and started. prepareAsync() loads
                            // the source in the background, and playback starts once it is
                            // prepared. When playing, it stops. Any exception is only printed.
                            if (!player.isPlaying()) {
                                myDex = dex - datas.size();
                                player.reset();
                                String URL = problem.getAudio();
                                // A relative path gets the file server base prepended. Any value
                                // containing "http" anywhere is used unchanged.
                                if (!URL.contains("http")) {
                                    URL = "http://files.example/resources/" + URL;
                                }
                                player.setDataSource(URL);
                                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        mediaPlayer.start();
                                        text.setCompoundDrawables(bfDrawable, null, null, null);
                                    }
                                });
                                // The completion listener is set after prepareAsync but still
                                // takes effect, since playback only starts in onPrepared.
                                player.prepareAsync();
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        myDex = -1;
                                        text.setCompoundDrawables(wbfDrawable, null, null, null);
                                        // Redraws the list, which rebuilds every row with its
                                        // default icon.
                                        notifyDataSetChanged();
                                    }
                                });
                            } else {
                                // Stopping clears the playing state, so the next click on any
                                // voice row resets the player and starts over.
                                myDex = -1;
                                player.stop();
                                text.setCompoundDrawables(wbfDrawable, null, null, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(problem.getMsgpic())) {
                tv_itempbcont_r_cont.setVisibility(View.GONE);
                // The picture is a width-by-width square with a 10dp left margin. Its container is
                // therefore 20dp wider than the picture and sits 10dp below the text above it.
                LinearLayout.LayoutParams paramsimg3 = new LinearLayout.LayoutParams(width, width);
                paramsimg3.setMargins(MyUtil.dp2px(context, 10), 0, 0, 0);
                img_mes_img3.setLayoutParams(paramsimg3);

                RelativeLayout.LayoutParams paramsall = new RelativeLayout.LayoutParams(width + MyUtil.dp2px(context, 20), width);
                paramsall.setMargins(0, MyUtil.dp2px(context, 10), 0, 0);
                ll_mes_imglayout.setLayoutParams(paramsall);

                ll_mes_imglayout.setVisibility(View.VISIBLE);
                tv_mes_voice.setVisibility(View.GONE);
                img_mes_img1.setVisibility(View.GONE);
                img_mes_img2.setVisibility(View.GONE);
                img_mes_img3.setVisibility(View.VISIBLE);

                String Murl = problem.getMsgpic();
                // Same prefixing rule as for audio. The final copy is what the gallery opens.
                if (!Murl.contains("http")) {
                    Murl = "http://files.example/resources/" + Murl;
                }
                ImageLoader.getInstance().displayImage(Murl, img_mes_img3, ThisApplication.itemoptions);
                final String finalMurl = Murl;
                img_mes_img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the gallery on this one picture at index 0, with an empty talk
                        // content key.
                        Intent intent = new Intent(view.getContext(), ImgGalleryActivity.class);
                        intent.putExtra("IMG_GALLERY_URL", finalMurl);
                        intent.putExtra("IMG_GALLERY_POSITION", 0);
                        intent.putExtra("TALK_CONTENT_KEY", "");
                        view.getContext().startActivity(intent);
                    }
                });
            }
        } else {//是对方的消息
            // Rows from the other side show only the avatar, time and text, and the content is set
            // even when it is empty.
            view = LayoutInflater.from(context).inflate(R.layout.item_problemcont_greenitem_layout, null);
            CircleImageView img_itempbcont_l_icom = (CircleImageView) view.findViewById(R.id.img_itempbcont_l_icom);//问题详情-自己/病友-消息列表-item-消息体-图片
            ImageLoader.getInstance().displayImage(problem.getPicname(), img_itempbcont_l_icom, ThisApplication.itemoptions);
            TextView tv_itempbcont_l_time = (TextView) view.findViewById(R.id.tv_itempbcont_l_time);//问题详情-自己/病友-消息列表-item-消息体-时间
            tv_itempbcont_l_time.setText(MyUtil.getMyTime(problem.getInfotime()));
            tv_itempbcont_l_time.setVisibility(View.VISIBLE);
            tv_itempbcont_state = (TextView) view.findViewById(R.id.tv_itempbcont_l_state);
            TextView tv_itempbcont_l_cont = (TextView) view.findViewById(R.id.tv_itempbcont_l_cont);//问题详情-自己/病友-消息列表-item-消息体-文本消息
            tv_itempbcont_l_cont.setText(problem.getContent());
        }

        // Hidden on every row by default. Because each call inflates a fresh row, no earlier state
        // carries over.
        tv_itempbcont_state.setVisibility(View.GONE);
        // Shown only on the last row when state is "mmm", e.g. position 3 of 4 messages. When Tag
        // is true, the closing question replaces the getHzStr text.
        if (position == datas.size() - 1 && "mmm".equals(state)) {
            tv_itempbcont_state.setText(problem.getHzStr());
            if (Tag) {
                tv_itempbcont_state.setText("谈话已关闭，您的问题是否解决");
            }
            tv_itempbcont_state.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
