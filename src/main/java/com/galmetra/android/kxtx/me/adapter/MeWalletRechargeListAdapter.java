/*
 * RecyclerView adapter for recharge goods that keeps one selected row and mirrors the chosen goods
 * id into shared preferences under GOODSID. updataData replaces the list and selects the first
 * item, and a tap selects that row. Each selection saves the id and redraws every row, so only one
 * row shows as selected.
 */
package com.galmetra.android.kxtx.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.me.domain.Goods;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 钱包充值商品列表的适配器。选中的商品ID记在 GOODSID 中，确认充值时读取
 */
public class MeWalletRechargeListAdapter extends RecyclerView.Adapter<MeWalletRechargeListAdapter.GoodsViewHolder> {

    private List<Goods> mGoodsList = new ArrayList<>();
    /**
     * -1 means nothing is selected, which updataData sets for an empty list; select then saves an
     * empty string.
     */
    private int mSelectedIndex = -1;

    /**
     * 刷新商品列表，默认选中第一个
     */
    public void updataData(List<Goods> goodsList) {
        // A null input becomes an empty list, so getItemCount and select do not have to handle
        // null.
        mGoodsList = goodsList == null ? new ArrayList<Goods>() : goodsList;
        select(mGoodsList.isEmpty() ? -1 : 0);
    }

    private void select(int position) {
        mSelectedIndex = position;
        // Saved on every select, including the automatic first selection, so GOODSID is set even
        // if the user taps nothing.
        TbcSharedpreferences.save("GOODSID", position < 0 ? "" : mGoodsList.get(position).getGoodsId());
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_wallet_recharge_list_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        Goods goods = mGoodsList.get(position);
        holder.nameTv.setText(goods.getGoodsName());
        // Two decimals with a yuan sign, so 6.5 shows as ¥6.50; a null price shows an empty label.
        holder.priceTv.setText(goods.getPrice() == null ? "" : "¥" + new DecimalFormat("######0.00").format(goods.getPrice()));
        holder.itemView.setSelected(position == mSelectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView priceTv;

        GoodsViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.me_wallet_recharge_list_item_name);
            priceTv = (TextView) itemView.findViewById(R.id.me_wallet_recharge_list_item_price);
        }
    }
}
