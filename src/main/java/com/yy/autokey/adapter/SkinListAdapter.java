/*
 * Binds a mixed list of section titles and skin cards into a grid, choosing a layout for each item
 * type and filling each card from its skinInfoBean. The constructor registers four item types with
 * their layouts and a span lookup that gives a title the width of three cards. convert then runs
 * for each row as it is shown and writes the title, the used and paid badges, the price styling
 * and the cover image. The base adapter reuses view holders, so each branch sets a view's state
 * both ways rather than only when it applies.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yy.autokey.R;
import com.yy.autokey.domain.model.SkinItemBean;
import com.yy.autokey.ui.skin.SkinViewModel;
import com.yy.autokey.utils.GlideHelper;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.utils.DisplayUtils;

import java.util.List;

public class SkinListAdapter extends BaseMultiItemQuickAdapter<SkinItemBean, BaseViewHolder> {
    /**
     * Cover target size in pixels, converted from dp once at construction; free and paid cards
     * both pass this width and the height below to the image helper.
     */
    private int overSizeWidth = DisplayUtils.dp2px(164.0F);
    private int overSizeHeight = DisplayUtils.dp2px(245.0F);
    private int contentStyleWidth2 = DisplayUtils.dp2px(108.0F);
    private int contentStyleWidth1 = DisplayUtils.dp2px(164.0F);

    /**
     * Used only to format the paid card's price string; image loading goes through the base
     * adapter's own getContext instead.
     */
    private Context context;
    View.OnClickListener onItemClickListener;
    private List<SkinItemBean> itemBeanList;

    public SkinListAdapter(List<SkinItemBean> data, Context context, View.OnClickListener onClickListener) {
        // The list goes to the base adapter, which reads each item's type to pick one of the
        // layouts registered below; no layout is registered here for a type outside 1 to 4.
        super(data);
        this.itemBeanList = data;
        this.context = context;
        this.onItemClickListener = onClickListener;
        // 1 and 2: section titles, 3: free skin, 4: paid skin
        addItemType(1, R.layout.item_skin_type_title);
        addItemType(2, R.layout.item_skin_type_title2_margin_top);
        addItemType(3, R.layout.item_skin_type_free);
        addItemType(4, R.layout.item_skin_type_pay);

        setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Titles of type 1 and 2 take 6 spans and both card types take 2, so one title is
                // as wide as three cards; in a grid of 6 spans, a title followed by five cards
                // gives one full row, then a row of three and a row of two.
                int defType = getDefItemViewType(position);
                switch (defType) {
                    case 1:
                    case 2:
                        return 6;
                    case 4:
                        return 2;

                    case 3:
                        return 2;
                }
                return 0;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, SkinItemBean item) {
        // Switches on the same type numbers registered in the constructor; types 1 and 2 differ
        // only in layout, so both just set the title text.
        switch (item.getItemType()) {
            case 1:
            case 2:
                holder.setText(R.id.tv_title, item.title);
                break;
            case 3:
                // skin state 1: currently used
                if (item.skinInfoBean.getSkinState() == 1) {
                    holder.getView(R.id.tv_state_used).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_state_used).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_state_used).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv_state_used).setVisibility(View.INVISIBLE);
                }
                // When isKakey is true, a fixed set of stored skin names each gets a replacement
                // title and any other name falls to default and is shown unchanged; when it is
                // false, the stored name is always shown.
                if (UtilsKt.isKakey()) {
                    Log.e("SkinName",item.skinInfoBean.getSkinName());
                    switch (item.skinInfoBean.getSkinName()){
                        case "活力橙":
                            holder.setText(R.id.tv_title, "Jingga bertenaga");
                            break;
                        case "复古经典":
                            holder.setText(R.id.tv_title, "klasik retro");
                            break;
                        case "简约白":
                            holder.setText(R.id.tv_title, "Putih sederhana");
                            break;
                        // Two different stored names share one shown title.
                        case "默认皮肤":
                        case "Kulit lalai":
                            holder.setText(R.id.tv_title, "lalai");
                            break;
                        case "前“兔”无量":
                            holder.setText(R.id.tv_title, "Bekas \"arnab\" tidak terhingga");
                            break;
                        case "秋日私语":
                            holder.setText(R.id.tv_title, "bisik musim luruh");
                            break;
                        case "绿野时光":
                            holder.setText(R.id.tv_title, "masa padang hijau");
                            break;
                        case "璎珞粉":
                            holder.setText(R.id.tv_title, "Serbuk Yingluo");
                            break;

                        default:
                            holder.setText(R.id.tv_title, item.skinInfoBean.getSkinName());
                            break;
                    }
                }else {
                    holder.setText(R.id.tv_title, item.skinInfoBean.getSkinName());
                }
                String picUrl = item.skinInfoBean.getPicURL();
                Log.e("picURL:",""+picUrl);
                // A null or empty URL clears the cover instead of leaving it alone, so a reused
                // holder does not keep the previous skin's image.
                if (picUrl != null && !picUrl.isEmpty()) {
                    GlideHelper.showSquareViewForWithFixCenter(getContext(), picUrl, holder.getView(R.id.iv_cover), overSizeWidth, overSizeHeight);
                } else {
                    Glide.with(getContext()).clear((View) holder.getView(R.id.iv_cover));
                }
                // Runs after the URL branch, so for the default skin the built-in default image
                // replaces whatever the URL branch asked for.
                if (item.skinInfoBean.getId().equals(SkinViewModel.default_skin_id)){
                    GlideHelper.showSquareViewForWithFixCenter_defaultImg(getContext(),  holder.getView(R.id.iv_cover), overSizeWidth, overSizeHeight);
                }

                break;
            case 4:
                // skin state 1: currently used, 2: already paid
                if (item.skinInfoBean.getSkinState() == 1) {
                    holder.getView(R.id.tv_state_used).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_state_used).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_state_payed).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_state_used).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv_state_used).setVisibility(View.INVISIBLE);
                    if (item.skinInfoBean.getSkinState() == 2) {
                        holder.getView(R.id.tv_state_payed).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_state_payed).setVisibility(View.INVISIBLE);
                    }
                }
                holder.setText(R.id.tv_title, item.skinInfoBean.getSkinName());
                Log.e("sdf33333",item.skinInfoBean.getSkinName());
                // The price is passed as the argument of the str_price_pre format string, using
                // the context stored at construction.
                holder.setText(R.id.tv_price, context.getString(R.string.str_price_pre, item.skinInfoBean.getPrice()));
                // A non-zero price type shows the badge image from getPriceTypeImgRes; type zero
                // hides the badge and also clears strike-through.
                if (item.skinInfoBean.getPriceType() != 0) {
                    holder.getView(R.id.iv_title_show).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.iv_title_show, item.skinInfoBean.getPriceTypeImgRes());
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    // price type 1 shows the price struck through
                    if (item.skinInfoBean.getPriceType() == 1) {
                        int flag = tvPrice.getPaintFlags();
                        tvPrice.setPaintFlags(flag | Paint.STRIKE_THRU_TEXT_FLAG);
                        // After the strike bit is added to the view's flags, the paint's flags are
                        // set outright, first to anti-aliasing and then to strike-through plus
                        // anti-aliasing, which replaces any other bits the paint had.
                        tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        // Strike-through is removed here so that a price view reused from a type 1
                        // item does not keep it.
                        int flag = tvPrice.getPaintFlags();
                        tvPrice.setPaintFlags(flag & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    holder.getView(R.id.iv_title_show).setVisibility(View.INVISIBLE);
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    int flag = tvPrice.getPaintFlags();
                    tvPrice.setPaintFlags(flag & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                String picUrl2 = item.skinInfoBean.getPicURL();
                // Same empty-URL clearing as free cards; paid cards get no default-skin image
                // override.
                if (picUrl2 != null && !picUrl2.isEmpty()) {
                    GlideHelper.showSquareViewForWithFixCenter(getContext(), picUrl2, holder.getView(R.id.iv_cover), overSizeWidth, overSizeHeight);
                } else {
                    Glide.with(getContext()).clear((View) holder.getView(R.id.iv_cover));
                }
                break;
        }


    }
}
