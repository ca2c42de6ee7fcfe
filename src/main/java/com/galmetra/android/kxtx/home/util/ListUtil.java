/*
 * Static list helpers for slicing a list into a page, working out page start and end offsets,
 * testing for emptiness and joining strings.
 */
package com.galmetra.android.kxtx.home.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /** 
    * @Title: getChildList 
    * @Description: 获取子集列表 
    * @param parentList
    * @param start
    * @param end
    * @param <T> 
    * @return List<T>    返回类型 
    */ 
    public static<T> List<T> getChildList(List<T> parentList, int start, int end){
    	List<T> childList = new ArrayList<T>();
    	// A null list, or one shorter than end, is returned as it is rather than copied; for
    	// example size 3 with end 5 gives back the whole list. Otherwise the items from start to
    	// end are copied.
    	if(parentList == null || parentList.size() < end){
    		childList = parentList;
    		return childList;
    	}
    	for (int i = start; i < end; i++) {
			childList.add(parentList.get(i));
		}
    	return childList;
    }
    
	public static<T> List<T> getPageList(List<T> parentList, int pageNo, int pageSize){
    	System.out.println("==ListUtil.getChildList=="+"pageNo="+pageNo+"=="+"pageSize="+pageSize);
		// pageNo counts from zero: pageNo 2 with pageSize 10 takes items 20 to 29. A list of 25
		// clips end to 25 and yields 5 items, and a start of 30 returns null.
		int start = pageSize * pageNo;
    	int end = start + pageSize;
    	List<T> childList = new ArrayList<T>();
    	if(parentList == null){
    		childList = null;
    		return childList;
    	}else if(start >= parentList.size()){
    		childList = null;
    		return childList;
    	}else if(end > parentList.size()){
    		end = parentList.size();
    	}
    	for (int i = start; i < end; i++) {
			childList.add(parentList.get(i));
		}
    	
    	return childList;
    }
    
    /**
	*
	* @Title: getStartAndEndPoint 
	* @Description: 获取某一页的起始位置和结束位置点 
	* @param position
	* @param countOnePage 每页显示条目数
	* @param pageTotalCount 总的页数
	* @param dataSize 总的条目数 
	* @return Pair<Integer,Integer>
	 */
	public static Pair<Integer, Integer> getStartAndEndPoint(int position, int countOnePage, int pageTotalCount, int dataSize){
		int startPoint = 0;
        int endPoint = 0;
        // Only the last page ends at dataSize. With countOnePage 4, pageTotalCount 3 and dataSize
        // 10, position 2 gives (8,10) and position 1 gives (4,8).
        if (position == pageTotalCount - 1) {
        	startPoint = position * countOnePage;
        	endPoint = dataSize;
    	} else {
    		startPoint = position * countOnePage;
    		endPoint = (position + 1) * countOnePage;
    	}
        return new Pair<Integer, Integer>(startPoint, endPoint);
	}
	
	public static<T> boolean isNotEmptyList(List<T> list){
    	return !isEmptyList(list);
    }
	
	public static<T> boolean isEmptyList(List<T> list){
        boolean flag = true;
        if(list == null || list.size() == 0){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    public static String parseToStr(List<String> strList){
        String str ="";
        if(!ListUtil.isEmptyList(strList)){
            for(int i = 0;i < strList.size(); i++){
                // Each item is followed by a full-width comma, and the trailing one is then cut
                // off, so ["a","b"] becomes "a，b". A null or empty list gives "".
                str +=strList.get(i)+ "，";
            }
            if(str.length()!=0){
                str = str.substring(0,str.length()-1);
            }
        }
        return str;
    }
}
