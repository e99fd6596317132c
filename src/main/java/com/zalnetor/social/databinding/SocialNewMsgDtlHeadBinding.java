/*
 * Holds direct references to the child views of the social_new_msg_dtl_head layout, whose root
 * must be a LinearLayout. A caller gets one through inflate, which inflates the layout and then
 * calls bind, or through bind on a view that is already inflated. bind finds every child by id and
 * passes them all to the private constructor. The binding keeps no other state and does no work
 * after it is created. If any listed child is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class SocialNewMsgDtlHeadBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and returned by getRoot; it is the same view object that bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Every public view field is final and assigned once in the constructor. After a successful
     * bind none of them is null, because bind refuses to build the object when any lookup fails.
     */
    @NonNull
    public final com.chinalwb.are.render.AreTextView areTextView;
    @NonNull
    public final androidx.cardview.widget.CardView cvPlan;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBg;
    @NonNull
    public final androidx.cardview.widget.CardView ivCard;
    @NonNull
    public final com.zalnetor.basic_core.widget.RoundImageView ivUserPortrait;
    @NonNull
    public final android.widget.LinearLayout llAre;
    @NonNull
    public final android.widget.LinearLayout llComment;
    @NonNull
    public final android.widget.LinearLayout llLocation;
    @NonNull
    public final android.widget.LinearLayout llTheme;
    @NonNull
    public final android.widget.LinearLayout llThemeType;
    @NonNull
    public final android.widget.LinearLayout llType;
    /**
     * Typed as widget classes from this module, so the layout's element under this id must be that
     * class or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final com.zalnetor.social.widgets.NineGridView nineGridView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvPname;
    @NonNull
    public final android.widget.TextView tvTheme;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvType;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvWname;
    /**
     * Declared as plain View, so any view type found under the id view is accepted.
     */
    @NonNull
    public final android.view.View view;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private SocialNewMsgDtlHeadBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull com.chinalwb.are.render.AreTextView areTextView,
            @NonNull androidx.cardview.widget.CardView cvPlan, @NonNull android.widget.ImageView iv,
            @NonNull androidx.appcompat.widget.AppCompatImageView ivBg,
            @NonNull androidx.cardview.widget.CardView ivCard,
            @NonNull com.zalnetor.basic_core.widget.RoundImageView ivUserPortrait,
            @NonNull android.widget.LinearLayout llAre, @NonNull android.widget.LinearLayout llComment,
            @NonNull android.widget.LinearLayout llLocation, @NonNull android.widget.LinearLayout llTheme,
            @NonNull android.widget.LinearLayout llThemeType, @NonNull android.widget.LinearLayout llType,
            @NonNull com.zalnetor.social.widgets.NineGridView nineGridView,
            @NonNull androidx.recyclerview.widget.RecyclerView rv, @NonNull android.widget.TextView tvDelete,
            @NonNull com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong,
            @NonNull android.widget.TextView tvLocation, @NonNull android.widget.TextView tvPname,
            @NonNull android.widget.TextView tvTheme, @NonNull android.widget.TextView tvTime,
            @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvType,
            @NonNull android.widget.TextView tvUserName, @NonNull android.widget.TextView tvWname,
            @NonNull android.view.View view) {
        this.rootView = rootView;
        this.areTextView = areTextView;
        this.cvPlan = cvPlan;
        this.iv = iv;
        this.ivBg = ivBg;
        this.ivCard = ivCard;
        this.ivUserPortrait = ivUserPortrait;
        this.llAre = llAre;
        this.llComment = llComment;
        this.llLocation = llLocation;
        this.llTheme = llTheme;
        this.llThemeType = llThemeType;
        this.llType = llType;
        this.nineGridView = nineGridView;
        this.rv = rv;
        this.tvDelete = tvDelete;
        this.tvExpandableLong = tvExpandableLong;
        this.tvLocation = tvLocation;
        this.tvPname = tvPname;
        this.tvTheme = tvTheme;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUserName = tvUserName;
        this.tvWname = tvWname;
        this.view = view;
    }

    /**
     * Returns the root typed as LinearLayout, which narrows the View return type of the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialNewMsgDtlHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialNewMsgDtlHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below; passing parent
        // still lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.social_new_msg_dtl_head, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown after the
        // view was already added to parent.
        return bind(root);
    }

    @NonNull
    public static SocialNewMsgDtlHeadBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Each successful lookup falls through to the next. A break leaves the labeled block with
        // id still holding the id that failed, and the code after the block turns that id into the
        // error message.
        missingId: {
            // id is set before each lookup so that, on failure, it names the view that was missing
            // and not the last one that was found.
            id = R.id.areTextView;
            com.chinalwb.are.render.AreTextView areTextView = ViewBindings.findChildViewById(rootView, id);
            if (areTextView == null) {
                break missingId;
            }

            // The order of these lookups decides which id is reported when several views are
            // missing: for example, if both cv_plan and tv_time are absent, only cv_plan is named.
            id = R.id.cv_plan;
            androidx.cardview.widget.CardView cvPlan = ViewBindings.findChildViewById(rootView, id);
            if (cvPlan == null) {
                break missingId;
            }

            id = R.id.iv;
            android.widget.ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            androidx.appcompat.widget.AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_card;
            androidx.cardview.widget.CardView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.iv_userPortrait;
            com.zalnetor.basic_core.widget.RoundImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivUserPortrait == null) {
                break missingId;
            }

            id = R.id.ll_are;
            android.widget.LinearLayout llAre = ViewBindings.findChildViewById(rootView, id);
            if (llAre == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            android.widget.LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_location;
            android.widget.LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.ll_theme;
            android.widget.LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
            if (llTheme == null) {
                break missingId;
            }

            id = R.id.ll_theme_type;
            android.widget.LinearLayout llThemeType = ViewBindings.findChildViewById(rootView, id);
            if (llThemeType == null) {
                break missingId;
            }

            id = R.id.ll_type;
            android.widget.LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) {
                break missingId;
            }

            id = R.id.nine_grid_view;
            com.zalnetor.social.widgets.NineGridView nineGridView = ViewBindings.findChildViewById(rootView, id);
            if (nineGridView == null) {
                break missingId;
            }

            id = R.id.rv;
            androidx.recyclerview.widget.RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            android.widget.TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_expandable_long;
            com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandableLong == null) {
                break missingId;
            }

            id = R.id.tv_location;
            android.widget.TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_pname;
            android.widget.TextView tvPname = ViewBindings.findChildViewById(rootView, id);
            if (tvPname == null) {
                break missingId;
            }

            id = R.id.tv_theme;
            android.widget.TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
            if (tvTheme == null) {
                break missingId;
            }

            id = R.id.tv_time;
            android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            android.widget.TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            android.widget.TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_wname;
            android.widget.TextView tvWname = ViewBindings.findChildViewById(rootView, id);
            if (tvWname == null) {
                break missingId;
            }

            // This is the last check; reaching the return means all 25 children were found.
            id = R.id.view;
            android.view.View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a LinearLayout; any other root type
            // throws ClassCastException here even though every child was found.
            return new SocialNewMsgDtlHeadBinding((android.widget.LinearLayout) rootView, areTextView,
                    cvPlan, iv, ivBg, ivCard, ivUserPortrait, llAre, llComment, llLocation, llTheme,
                    llThemeType, llType, nineGridView, rv, tvDelete, tvExpandableLong, tvLocation,
                    tvPname, tvTheme, tvTime, tvTitle, tvType, tvUserName, tvWname, view);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message names the view's id instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
