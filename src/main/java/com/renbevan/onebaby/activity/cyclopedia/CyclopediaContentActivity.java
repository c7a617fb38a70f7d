package com.renbevan.onebaby.activity.cyclopedia;

import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;

/**
 * 育儿百科文章：与指导手册书籍阅读界面相同（"data" 为 CircleDetailBean，内容和评论取自402107）
 */
public class CyclopediaContentActivity extends GuideBooksDetailActivity {
}
