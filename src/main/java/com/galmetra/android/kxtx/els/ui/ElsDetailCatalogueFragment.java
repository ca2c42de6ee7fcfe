/*
 * Lists the SCO entries of one course, built from the JSON SCO list passed to it. newInstance puts
 * the course id, the JSON and the enterprise code into the arguments, and onCreate reads them
 * back. onAttach requires the host to be an ElsDetailActivity that also implements
 * ElsScoClickListener, and gives it mHandler so the host can mark an entry as selected. When the
 * JSON is non-empty, onCreateView finds the list view and asks the presenter to load. The
 * presenter answers through showCoursCatalogueList, which builds the adapter and passes item taps
 * up to the host.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.els.adapter.ElsDetailCatalogueListAdapter;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.presenter.ElsDetailCataloguePresenter;
import com.galmetra.android.kxtx.els.view.ElsDetailCatalogueView;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

public class ElsDetailCatalogueFragment extends BaseMVPFragment<ElsDetailCataloguePresenter>
                                       implements ElsDetailCatalogueView {
    private String              mCourseId;
    private String              mScoListJson;
    private String              mEnterpriseCode;
    private ListView            mCatalogueListView;
    /**
     * The host activity, cast in onAttach; it receives every SCO tapped in the list.
     */
    private ElsScoClickListener mScoClickListener;
    private ElsDetailCatalogueListAdapter mAdapter;

    // Message 1300 marks the catalogue item at arg1 as selected
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The other message codes are ignored. The adapter exists only after
            // showCoursCatalogueList has run.
            if (msg.what == 1300) {
                mAdapter.setSelected(msg.arg1);
            }
        }
    };
    
    /**
     * The host must implement this interface, or the cast in onAttach throws ClassCastException.
     */
    public interface ElsScoClickListener {
        void onScoClick(CourseSco  sco);
    }

    /**
     * The argument keys here must match the ones read in onCreate.
     */
    public static ElsDetailCatalogueFragment newInstance(String courseId, String scoList, String enterpriseCode) {
        ElsDetailCatalogueFragment fragment = new ElsDetailCatalogueFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("COURSE_SCO_LIST", scoList);
        args.putString("enterprise_code", enterpriseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mCourseId = bundle.getString("courseId");
        mScoListJson = bundle.getString("COURSE_SCO_LIST");
        mEnterpriseCode = bundle.getString("enterprise_code");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Two casts, so the host must be an ElsDetailActivity that implements ElsScoClickListener.
        // Handing over mHandler is how the host later reaches the adapter's selection.
        mScoClickListener = (ElsScoClickListener) context;
        ((ElsDetailActivity) context).setCatalogHandler(mHandler);
    }

    @Override
    protected ElsDetailCataloguePresenter initPresenter() {
        return new ElsDetailCataloguePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.els_detail_catalogue, container, false);
        // With an empty or null SCO list the layout is returned as is: the list view is not looked
        // up and the presenter is never asked to load.
        if (StringUtils.isNotEmpty(mScoListJson)) {
            initComponents(view);
            loadData();
        }
        return view;
    }

    private void initComponents(View view) {
        mCatalogueListView = (ListView) view.findViewById(R.id.els_detail_catalogue_listview);
    }

    private void loadData() {
        // The presenter gets the raw JSON together with the course id and enterprise code, and
        // answers through showCoursCatalogueList.
        mPresenter.getCourseScoList(mCourseId, mScoListJson, mEnterpriseCode);
    }

    @Override
    public void showCoursCatalogueList(List<CourseSco> resultList) {

        // A new adapter replaces any earlier one, so each load resets the selection that mHandler
        // sets.
        mAdapter = new ElsDetailCatalogueListAdapter(resultList, getActivity());

        mCatalogueListView.setAdapter(mAdapter);

        // Taps are forwarded to the host through the listener cast in onAttach, so selection
        // handling lives in the host activity.
        mAdapter.setScoItemClickListener(new ElsDetailCatalogueListAdapter.ElsScoItemClickListener() {
            @Override
            public void onScoItemClick(CourseSco sco) {
                mScoClickListener.onScoClick(sco);
            }
        });
    }
}
