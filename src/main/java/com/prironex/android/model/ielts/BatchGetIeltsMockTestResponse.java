/*
 * Response holding the IELTS mock tests returned in one batch; the setter keeps the given list
 * reference and the getter returns it.
 */
package com.prironex.android.model.ielts;

import java.io.Serializable;
import java.util.List;

public class BatchGetIeltsMockTestResponse implements Serializable {

    private List<IeltsMockTest> mockTests;

    public List<IeltsMockTest> getMockTests() {
        return mockTests;
    }

    public void setMockTests(List<IeltsMockTest> mockTests) {
        this.mockTests = mockTests;
    }
}
