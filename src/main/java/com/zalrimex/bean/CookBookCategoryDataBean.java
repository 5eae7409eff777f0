package com.zalrimex.bean;

public class CookBookCategoryDataBean {
}
