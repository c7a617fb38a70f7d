/*
 * Binds each view of a hot-post row to the matching field of HomeHotAdapter.ViewHolder by resource
 * id, and clears those fields again on unbind. For each field, bind looks the view up in the
 * source with findRequiredView, then casts it to the field's declared type with castView. The
 * quoted text passed along names the field, so an error for a missing or mistyped view can say
 * which field it was for. unbind sets the same twelve fields that bind fills back to null.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

/**
 * T is bounded by the holder type, so the binder can write its package-private fields directly.
 */
public class HomeHotAdapter$ViewHolder$$ViewBinder<T extends HomeHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A single local is reused for every lookup; each found view goes straight into its field
        // before the next lookup.
        View view;
        // findRequiredView fails rather than returning null, so every id listed here must exist in
        // the row layout. The next line's castView then gives the field its declared type, here
        // CircleImageView.
        view = finder.findRequiredView(source, R.id.circle_detail_picthumb_img, "field 'picthumbImg'");
        target.picthumbImg = finder.castView(view, R.id.circle_detail_picthumb_img, "field 'picthumbImg'");
        view = finder.findRequiredView(source, R.id.circle_detail_name_view, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.circle_detail_name_view, "field 'nameView'");

        view = finder.findRequiredView(source, R.id.circle_detail_tiem_view, "field 'timeView'");
        target.timeView = finder.castView(view, R.id.circle_detail_tiem_view, "field 'timeView'");

        view = finder.findRequiredView(source, R.id.circle_detail_grzl_layout, "field 'grzlLayout'");
        target.grzlLayout = finder.castView(view, R.id.circle_detail_grzl_layout, "field 'grzlLayout'");

        view = finder.findRequiredView(source, R.id.circle_detail_commentnum_view, "field 'commentnumView'");
        target.commentnumView = finder.castView(view, R.id.circle_detail_commentnum_view, "field 'commentnumView'");
        view = finder.findRequiredView(source, R.id.circle_detail_praisenum_view, "field 'praisenumView'");
        target.praisenumView = finder.castView(view, R.id.circle_detail_praisenum_view, "field 'praisenumView'");

        view = finder.findRequiredView(source, R.id.circle_detail_title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.circle_detail_title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.circle_detail_content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.circle_detail_content_view, "field 'contentView'");

        view = finder.findRequiredView(source, R.id.circle_detail_content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.circle_detail_content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.circle_detail_praise_comment_layout, "field 'praiseCommentLayout'");
        target.praiseCommentLayout = finder.castView(view, R.id.circle_detail_praise_comment_layout, "field 'praiseCommentLayout'");

        // The thumbnail grid's id is looked up like the plain views; its field type is the custom
        // MyRecyclerView.
        view = finder.findRequiredView(source, R.id.circle_detail_type_recyclerview, "field 'typeRecyclerView'");
        target.typeRecyclerView = finder.castView(view, R.id.circle_detail_type_recyclerview, "field 'typeRecyclerView'");

        // This is the only field whose id lacks the circle_detail prefix.
        view = finder.findRequiredView(source, R.id.onclick_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.onclick_layout, "field 'layout'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the row's views from the holder; any use of the holder after
        // this point sees null fields.
        target.picthumbImg = null;
        target.nameView = null;
        target.timeView = null;
        target.grzlLayout = null;
        target.commentnumView = null;
        target.praisenumView = null;
        target.titleView = null;
        target.contentView = null;
        target.contentLayout = null;
        target.praiseCommentLayout = null;
        target.typeRecyclerView = null;
        target.layout = null;
    }
}
