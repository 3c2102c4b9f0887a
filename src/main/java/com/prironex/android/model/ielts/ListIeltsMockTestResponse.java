/*
 * Response carrying the listed IELTS mock tests together with the shared list response. Its
 * toString prints both fields and depends on the list elements and the list response for their own
 * text.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.bean.ListResponse;

import java.io.Serializable;
import java.util.List;

public class ListIeltsMockTestResponse implements Serializable {

    private List<IeltsMockTest>mockTests;
    private ListResponse listResponse;

    public List<IeltsMockTest> getMockTests() {
        return mockTests;
    }

    public void setMockTests(List<IeltsMockTest> mockTests) {
        this.mockTests = mockTests;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }

    /**
     * A field that was never set is printed as null, because string concatenation turns a null
     * reference into that text.
     */
    @Override
    public String toString() {
        return "ListIeltsMockTestResponse{" +
                "mockTests=" + mockTests +
                ", listResponse=" + listResponse +
                '}';
    }
}
