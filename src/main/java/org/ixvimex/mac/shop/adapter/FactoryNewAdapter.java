/*
 * Lists recent articles with their date and colours the start of each title in the accent colour
 * through a span, so the rest of the title keeps the default colour.
 */
package org.ixvimex.mac.shop.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.bean.PostsArticleBaseBean;

public class FactoryNewAdapter extends BaseQuickAdapter<PostsArticleBaseBean,BaseViewHolder> {
    private Context context;

    public FactoryNewAdapter(Context context, List data) {
        super(R.layout.fragment_extension_new_item, data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, PostsArticleBaseBean item) {
        String date = item.getPost_date();
        // The builder wraps the title so that a colour span can be attached. Math.min caps the
        // span's end at the title length: a 4-character title is coloured over 0..4 and a
        // 12-character one over 0..7. The exclusive flags keep the span from growing when text is
        // inserted at its edges.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(item.getPost_title());
        // Highlight up to the first 7 characters of the title
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),0,Math.min(7, stringBuilder.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.extension_title,stringBuilder);
        helper.setText(R.id.extension_date,date);
    }

}
