/*
 * Generic envelope pairing a HttpHead with a body of type T; both fields are null until set.
 */
package com.common.httplibrary.model;

public class HttpResponse<T> {

    private HttpHead head;
    private T body;

    public HttpHead getHead() {
        return head;
    }

    public void setHead(HttpHead head) {
        this.head = head;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
