/*
 * Shows word-book entries, with each row holding the book's title, up to four of its words and the
 * total word count. Each bind queries LitePal for word records whose title equals the book's
 * title, so every bind runs a database lookup on the calling thread. The matchedWords field holds
 * only the latest lookup's result and is overwritten on every bind.
 */
package com.prileno.daygo.onbo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.entity.DanChiBenModel;
import com.prileno.daygo.onbo.entity.DanChiModel;

import java.util.List;

import org.litepal.LitePal;

/**
 * 单词本列表适配器
 */
public class Tab2Adapter1 extends BaseQuickAdapter<DanChiBenModel, BaseViewHolder> {
    private  List<DanChiModel> matchedWords;
    public Tab2Adapter1(int layoutResId, @Nullable List<DanChiBenModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, DanChiBenModel item) {

        // 设置初始值
        holder.setText(R.id.item_title, item.title);
        // All four word slots are blanked first so a recycled row never shows words left over from
        // a book with more entries.
        holder.setText(R.id.item_text_1, "");
        holder.setText(R.id.item_text_2, "");
        holder.setText(R.id.item_text_3, "");
        holder.setText(R.id.item_text_4, "");

        // 查询数据库中匹配的单词数据
        matchedWords = LitePal.where("title =?", item.title).find(com.prileno.daygo.onbo.entity.DanChiModel.class);

        // With no matches the switch is skipped, leaving every slot blank and the count at 0.
        if (!matchedWords.isEmpty()) {
            // Capping at 4 fills the first min(size, 4) slots in order. For example, 6 matches
            // fill all four slots while the count still reads 6.
            switch (Math.min(matchedWords.size(), 4)) {
                case 1:
                    holder.setText(R.id.item_text_1, matchedWords.get(0).words);
                    break;
                case 2:
                    holder.setText(R.id.item_text_1, matchedWords.get(0).words);
                    holder.setText(R.id.item_text_2, matchedWords.get(1).words);
                    break;
                case 3:
                    holder.setText(R.id.item_text_1, matchedWords.get(0).words);
                    holder.setText(R.id.item_text_2, matchedWords.get(1).words);
                    holder.setText(R.id.item_text_3, matchedWords.get(2).words);
                    break;
                case 4:
                    holder.setText(R.id.item_text_1, matchedWords.get(0).words);
                    holder.setText(R.id.item_text_2, matchedWords.get(1).words);
                    holder.setText(R.id.item_text_3, matchedWords.get(2).words);
                    holder.setText(R.id.item_text_4, matchedWords.get(3).words);
                    break;
            }
        }

        // 显示匹配的单词数量
        holder.setText(R.id.item_num, matchedWords.size() + "个内容");

    }
}
