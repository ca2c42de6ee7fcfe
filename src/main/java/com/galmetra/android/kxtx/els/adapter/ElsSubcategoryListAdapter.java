/*
 * Pages a channel's course list from ElsService.getCategoryCourseList into a TbcListView through
 * BaseListViewAdapter, and draws each course in one of two row layouts depending on how many cover
 * images it has. loadData makes one blocking request per page with the channel id given at
 * construction and fills that page's rows. The binding methods read rows from the inherited
 * itemList. getItemViewType picks the single-cover layout for zero or one URL and the multi-cover
 * layout for two or more. getItemView then inflates or recycles the matching holder before the
 * overloaded setItemComponent fills it.
 */
package com.galmetra.android.kxtx.els.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ElsSubcategoryListAdapter
        extends BaseListViewAdapter<CourseInfo>
{
    private Activity mActivity;

    private LayoutInflater mLayoutInflater;

    /**
     * Sent as the channel argument of every page request.
     */
    private String mChannelId;

    public ElsSubcategoryListAdapter(String channelId, TbcListView tbcListView,
            Activity activity)
    {
        super(tbcListView);
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mChannelId = channelId;
    }

    /**
     * Requests one page using the page number and size held by the given page. execute() blocks on
     * the network, so this must not run on the main thread. A null body, an unsuccessful response
     * or a network error all leave the rows as an empty list; the failure is logged, not thrown.
     */
    @Override
    public Page<CourseInfo> loadData(Page<CourseInfo> page)
    {
        List<CourseInfo> studyCourseList = new ArrayList<>();

        try
        {
            ElsService elsService = ServiceManager.getCallService(
                    ElsService.class);

            Call<ResponseModel<List<CourseInfo>>> responseModelCall = elsService
                    .getCategoryCourseList(page.getPageNo(),
                            page.getPageSize(),
                            mChannelId);

            // Retrofit's execute() returns a response even for HTTP errors, where body() is null;
            // the null check below treats that like an empty result.
            ResponseModel<List<CourseInfo>> responseModel = responseModelCall
                    .execute().body();
            if (null != responseModel)
            {
                // Only a response whose getSuccess is true supplies rows; otherwise its message is
                // logged at debug level and the list stays empty.
                if (responseModel.getSuccess())
                {
                    studyCourseList = responseModel.getData();
                }
                else
                {
                    LogUtil.debug(
                            "通过一级分类，获取课程一级二级栏目（课程分类）下的课程列表失败，接口为：getCategoryCourseList",
                            responseModel.getMsg());
                }
            }
        }
        catch (IOException | AppOpenException e)
        {
            // 网络错误由RewritingResponseInterceptor转成AppOpenException
            e.printStackTrace();
            LogUtil.error(
                    "通过一级分类，获取课程一级二级栏目（课程分类）下的课程列表失败，接口为：getCategoryCourseList",
                    e);
        }

        // The same page instance that came in is returned, with only its rows replaced.
        page.setRows(studyCourseList);
        return page;
    }

    @Override
    protected void updateMainView(Message msg)
    {

    }

    @Override
    public int getItemViewType(int position)
    {
        // Worked cases: a course with no URL list or with one URL is type 0, and one with three
        // URLs is type 1; an empty itemList also gives 0.
        int itemType = 0;
        if (ListUtil.isNotEmptyList(itemList))
        {
            CourseInfo courseInfo = itemList.get(position);
            if (courseInfo.getUrlList() != null
                    && courseInfo.getUrlList().size() > 1)
            {
                itemType = 1;
            }
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must cover both values getItemViewType returns, so the ListView only hands back a
        // convertView inflated from the same layout and the getTag cast below finds the matching
        // holder class.
        return 2;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent)
    {
        int itemViewType = getItemViewType(position);
        // Type 0 uses the single-cover layout and type 1 the multi-cover layout, each with its own
        // holder class in the view tag.
        if (itemViewType == 0)
        {
            SingleCoverHolder singleCoverHolder;
            if (null == convertView)
            {
                // Inflated against the parent without attaching it, so the row gets the parent's
                // layout params while the ListView adds it itself.
                convertView = mLayoutInflater.inflate(
                        R.layout.home_today_interest_course_single_cover_item,
                        parent,
                        false);
                singleCoverHolder = new SingleCoverHolder(convertView);
                convertView.setTag(singleCoverHolder);
            }
            else
            {
                singleCoverHolder = (SingleCoverHolder) convertView.getTag();
            }
            setItemComponent(position, singleCoverHolder);
        }
        else
        {
            MultiCoverHolder multiCoverHolder;
            if (null == convertView)
            {
                convertView = mLayoutInflater.inflate(
                        R.layout.home_today_interest_course_multi_cover_item,
                        parent,
                        false);
                multiCoverHolder = new MultiCoverHolder(convertView);
                convertView.setTag(multiCoverHolder);
            }
            else
            {
                multiCoverHolder = (MultiCoverHolder) convertView.getTag();
            }
            setItemComponent(position, multiCoverHolder);
        }

        return convertView;
    }

    private void setItemComponent(int position, SingleCoverHolder holder)
    {
        CourseInfo msCourse = itemList.get(position);
        // An empty or missing URL list yields an empty path, passed along with the default small
        // cover resource.
        String picPath = "";
        if (ListUtil.isNotEmptyList(msCourse.getUrlList()))
        {
            picPath = msCourse.getUrlList().get(0);
        }

        ImageLoader.setImageView(holder.coverImageView,
                picPath,
                R.drawable.app_image_default_cover_small,
                mActivity);

        holder.courseTitleTextView.setText(msCourse.getName());

        // Null counts show as zero; e.g. 12 comments and 40 learners become "12评论" and "40学过".
        int commentCount = 0;
        if (null != msCourse.getCommentCount())
        {
            commentCount = msCourse.getCommentCount();
        }
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = 0;
        if (null != msCourse.getLearningCount())
        {
            learnCount = msCourse.getLearningCount();
        }
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
        // The top divider is hidden on every bind; the bottom divider is left as the layout
        // defines it.
        holder.topDivider.setVisibility(View.GONE);
    }

    /**
     * Only reached when getItemViewType returned 1, so the URL list is non-null and has at least
     * two entries, which is why the size checks below do without a null check.
     */
    private void setItemComponent(int position, MultiCoverHolder holder)
    {
        CourseInfo msCourse = itemList.get(position);

        // Each of the three slots is shown only for a non-empty URL; with two URLs slots 1 and 2
        // load and slot 3 is hidden. Both branches set visibility because a recycled row may still
        // show a third cover.
        String firstCoverPath = "";
        if (msCourse.getUrlList().size() > 0)
        {
            firstCoverPath = msCourse.getUrlList().get(0);
        }
        if (StringUtils.isNotEmpty(firstCoverPath))
        {
            holder.coverImageView1.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView1, firstCoverPath,
                    R.drawable.app_image_default_cover_small, mActivity);
        }
        else
        {
            holder.coverImageView1.setVisibility(View.GONE);
        }

        String secondCoverPath = "";
        if (msCourse.getUrlList().size() > 1)
        {
            secondCoverPath = msCourse.getUrlList().get(1);
        }
        if (StringUtils.isNotEmpty(secondCoverPath))
        {
            holder.coverImageView2.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView2, secondCoverPath,
                    R.drawable.app_image_default_cover_small, mActivity);
        }
        else
        {
            holder.coverImageView2.setVisibility(View.GONE);
        }

        String thirdCoverPath = "";
        if (msCourse.getUrlList().size() > 2)
        {
            thirdCoverPath = msCourse.getUrlList().get(2);
        }
        if (StringUtils.isNotEmpty(thirdCoverPath))
        {
            holder.coverImageView3.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView3, thirdCoverPath,
                    R.drawable.app_image_default_cover_small, mActivity);
        }
        else
        {
            holder.coverImageView3.setVisibility(View.GONE);
        }

        holder.courseTitleTextView.setText(msCourse.getName());

        // Same null-to-zero counting, text format and divider handling as the single-cover row.
        int commentCount = 0;
        if (null != msCourse.getCommentCount())
        {
            commentCount = msCourse.getCommentCount();
        }
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = 0;
        if (null != msCourse.getLearningCount())
        {
            learnCount = msCourse.getLearningCount();
        }
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
        holder.topDivider.setVisibility(View.GONE);
    }

    /**
     * Caches the single-cover row's views, resolved once per inflated row.
     */
    private static class SingleCoverHolder
    {
        ImageView coverImageView;

        TextView courseTitleTextView;

        TextView commentCountTextView;

        TextView learnCountTextView;

        View topDivider;

        View bottomDivider;

        public SingleCoverHolder(View itemView)
        {
            this.coverImageView = itemView.findViewById(
                    R.id.home_today_interest_course_item_course_cover);
            this.courseTitleTextView = itemView.findViewById(
                    R.id.home_today_interest_course_item_course_title);
            this.commentCountTextView = itemView.findViewById(
                    R.id.home_today_interest_course_item_course_comment_count);
            this.learnCountTextView = itemView.findViewById(
                    R.id.home_today_interest_course_item_course_learn_count);
            this.topDivider = itemView.findViewById(
                    R.id.home_today_interest_course_item_divider_line_top);
            this.bottomDivider = itemView.findViewById(
                    R.id.home_today_interest_course_item_divider_line);
        }

    }

    /**
     * Holds three cover slots plus the text views; it looks up the same divider ids as the
     * single-cover holder.
     */
    private static class MultiCoverHolder
    {
        ImageView coverImageView1;

        ImageView coverImageView2;

        ImageView coverImageView3;

        TextView courseTitleTextView;

        TextView commentCountTextView;

        TextView learnCountTextView;

        View topDivider;

        View bottomDivider;

        public MultiCoverHolder(View itemView)
        {
            this.courseTitleTextView = itemView.findViewById(
                    R.id.home_today_interest_course_multi_cover_item_title);
            this.coverImageView1 = itemView.findViewById(
                    R.id.home_today_interest_course_multi_cover_item_cover1);
            this.coverImageView2 = itemView.findViewById(
                    R.id.home_today_interest_course_multi_cover_item_cover2);
            this.coverImageView3 = itemView.findViewById(
                    R.id.home_today_interest_course_multi_cover_item_cover3);
            this.commentCountTextView = itemView.findViewById(
                    R.id.home_today_interest_course_multi_cover_item_comment_count);
            this.learnCountTextView = itemView.findViewById(
                    R.id.home_today_interest_course_multi_cover_item_learn_count);
            this.topDivider = itemView.findViewById(
                    R.id.home_today_interest_course_item_divider_line_top);
            this.bottomDivider = itemView.findViewById(
                    R.id.home_today_interest_course_item_divider_line);
        }

    }
}
