/*
 * Binds feed entries to list rows: each row gets the post text behind a colored prefix, up to nine
 * images loaded through Glide from Constant.IMAGE_PATHS plus each stored path, and a share button.
 * The base adapter calls convert once per item. Image binding and the share click depend on the
 * Context passed at construction, so the no-argument constructor binds only the text. Share taps
 * go to a ShareDynamicClickListener supplied by the host.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.DynamicBean;
import org.ixvimex.mac.shop.constants.Constant;
import org.ixvimex.mac.shop.util.ToastUtils;

public class PullToRefreshAdapter extends BaseQuickAdapter<DynamicBean.DynamicInfoBean, BaseViewHolder> {
    /**
     * Stays null with the first two constructors; the share click checks it before calling.
     */
    private ShareDynamicClickListener mShareDynamicClickListener;
    private Context context;

    /**
     * Uses layout_animation instead of layout_animation_01 and leaves context null, so convert
     * binds only the text.
     */
    public PullToRefreshAdapter() {
        super(R.layout.layout_animation, null);
    }

    public PullToRefreshAdapter(Context context) {
        super(R.layout.layout_animation_01, null);
        this.context = context;
    }

    public PullToRefreshAdapter(Context context, ShareDynamicClickListener shareDynamicClickListener) {
        super(R.layout.layout_animation_01, null);
        this.context = context;
        this.mShareDynamicClickListener = shareDynamicClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicBean.DynamicInfoBean item) {
        //内容
        SpannableString styledText = new SpannableString("云悦坊:" + item.getContent());
        // Colors characters 0 to 3, the fixed four-character prefix before the content;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of that range from taking the
        // color.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ed145b")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tweetText, styledText);
        //图片列表
        List<DynamicBean.ImgInfo> imgList = item.getImg_list();
        // With no context (no-argument constructor) images and the share click are never bound;
        // with an empty list both image layouts are hidden and the share click cleared, so a
        // recycled row keeps nothing of its earlier item.
        if (context != null && imgList.size() > 0) {
            // Exactly four images use the separate dynamicLayout_02 grid; any other non-zero count
            // uses the nine-slot dynamicLayout_01.
            if (imgList.size() == 4) {
                helper.setVisible(R.id.dynamicLayout_01, false);
                helper.setVisible(R.id.dynamicLayout_02, true);
                for (int i = 0; i < 4; i++) {
                    // Reaches the four views as dynamicImg_11 plus an offset, so their generated
                    // ids must be consecutive.
                    ImageView imageView = helper.getView(R.id.dynamicImg_11 + i);
                    imageView.setVisibility(View.VISIBLE);
                    String imgPath = imgList.get(i).getImg_path();
                    Glide.with(context).load(Constant.IMAGE_PATHS + imgPath).into(imageView);
                }
            } else {
                helper.setVisible(R.id.dynamicLayout_01, true);
                helper.setVisible(R.id.dynamicLayout_02, false);
                // Shows one slot per image and sets the rest GONE so a recycled row hides its old
                // pictures; for example, three images fill slots 0 to 2 and hide 3 to 8, and
                // images past the ninth are not shown.
                for (int i = 0; i < 9; i++) {
                    ImageView imageView = helper.getView(R.id.dynamicImg_01 + i);
                    if (i < imgList.size()) {
                        imageView.setVisibility(View.VISIBLE);
                        String imgPath = imgList.get(i).getImg_path();
                        Glide.with(context).load(Constant.IMAGE_PATHS + imgPath).into(imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                }
            }

            //转发
            helper.setOnClickListener(R.id.dynamic_shareBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured from this bind, so a tap shares the entry the row
                    // showed when it was last bound.
                    if (mShareDynamicClickListener != null) {
                        mShareDynamicClickListener.shareDynamicWithComment(item);
                    }
                }
            });

        } else if (context != null) {
            helper.setVisible(R.id.dynamicLayout_01, false);
            helper.setVisible(R.id.dynamicLayout_02, false);
            helper.setOnClickListener(R.id.dynamic_shareBtn, null);
        }

    }

    /**
     * When clicked, the span shows a short toast; it draws its text underlined in the
     * clickspan_color resource, looked up through context.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ToastUtils.showShortToast("事件触发了 landscapes and nedes");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.clickspan_color));
            ds.setUnderlineText(true);
        }
    };

    /**
     * 转发动态
     */
    public interface ShareDynamicClickListener {
        void shareDynamicWithComment(DynamicBean.DynamicInfoBean dynamicInfo);
    }
}
