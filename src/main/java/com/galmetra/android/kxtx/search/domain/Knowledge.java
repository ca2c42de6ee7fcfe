package com.galmetra.android.kxtx.search.domain;

/**
 * 搜索结果中的知识（SearchResult.knowledgeList 的元素，字段暂未使用）
 */
public class Knowledge {
}
