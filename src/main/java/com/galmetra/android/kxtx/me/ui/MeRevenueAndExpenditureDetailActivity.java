/*
 * Shows the wallet's income and expense records as a paged list. onCreate attaches the nested
 * TradeDetailListAdapter to a TbcListView and starts the first load. loadData fetches each page
 * from MeService and returns its rows through the Page object. getItemView renders each
 * HpayTradeDetail as name, time and signed amount. A failed request yields an empty page rather
 * than an error.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.me.domain.HpayTradeDetail;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 钱包收支明细
 */
public class MeRevenueAndExpenditureDetailActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_revenue_and_expenditure_detail);
        initFinishBtn(R.id.return_btn);
        TbcListView listView = (TbcListView) findViewById(R.id.me_revenue_and_expenditure_detail_listview);
        TradeDetailListAdapter adapter = new TradeDetailListAdapter(listView, this);
        listView.setAdapter(adapter);
        // Starts the first page load through the base adapter; onCreate issues no other request.
        adapter.updateData(true);
    }

    /**
     * 收支明细列表，分页读取 hpay/trade/loadUserTradeDetail.do
     */
    private static class TradeDetailListAdapter extends BaseListViewAdapter<HpayTradeDetail> {

        private LayoutInflater mLayoutInflater;

        TradeDetailListAdapter(TbcListView listView, Context context) {
            super(listView);
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Retrofit's execute() blocks the calling thread until the response arrives, so the rows
         * are known before the method returns. The page number and size are taken from the page
         * passed in. Rows start as an empty list and are replaced only by a non-null, successful
         * body. A null body, a false success flag (logged with its message) or any exception
         * leaves the empty list, and setRows runs on every path.
         */
        @Override
        public Page<HpayTradeDetail> loadData(Page<HpayTradeDetail> page) {
            List<HpayTradeDetail> rows = new ArrayList<>();
            try {
                MeService meService = ServiceManager.getCallService(MeService.class);
                ResponseModel<List<HpayTradeDetail>> result = meService
                        .loadUserTradeDetail(page.getPageNo(), page.getPageSize(), "kxtx", null).execute().body();
                if (result != null) {
                    if (result.getSuccess()) {
                        rows = result.getData();
                    } else {
                        LogUtil.debug("获取收支明细失败，接口为：loadUserTradeDetail", result.getMsg());
                    }
                }
            } catch (Exception e) {
                LogUtil.error("获取收支明细失败，接口为：loadUserTradeDetail", e);
            }
            page.setRows(rows);
            return page;
        }

        @Override
        protected void updateMainView(Message msg) {
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // Recycled rows skip inflation and are only rebound below. Passing attachToRoot false
            // gives the row the list's layout params without adding it to the parent.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.me_revenue_and_expenditure_detail_item, parent, false);
            }
            // A null trade time or amount shows as empty text. The time is read as epoch
            // milliseconds and shown to the minute. The amount pattern always prints a sign and
            // two decimals: 12.5 becomes "+12.50", -3 becomes "-3.00" and 0 becomes "+0.00".
            HpayTradeDetail detail = itemList.get(position);
            ((TextView) convertView.findViewById(R.id.me_revenue_and_expenditure_detail_item_name))
                    .setText(detail.getTradeName());
            ((TextView) convertView.findViewById(R.id.me_revenue_and_expenditure_detail_item_time))
                    .setText(detail.getTradeTime() == null ? ""
                            : DateUtil.formatDate(new Date(detail.getTradeTime()), "yyyy-MM-dd HH:mm"));
            ((TextView) convertView.findViewById(R.id.me_revenue_and_expenditure_detail_item_amount))
                    .setText(detail.getAmount() == null ? "" : new DecimalFormat("+######0.00;-######0.00").format(detail.getAmount()));
            return convertView;
        }
    }
}
