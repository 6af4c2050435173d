/*
 * Wraps list responses: items of type T may sit in products, articles or data, with one T in bean;
 * every field is public, so the getters are optional.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;
import java.util.List;

public class BaseListBean<T> implements Serializable{

    public List<T> products;
    public List<T> articles;
    public Boolean result;
    public String message;
    public List<T> data;
    public T bean;

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getArticles() {
        return articles;
    }

    public List<T> getProducts() {
        return products;
    }

    public Boolean getResult() {
        return result;
    }
}
