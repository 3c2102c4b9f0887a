/*
 * Response for listed KET or PET mock tests, holding the shared list response plus the returned
 * mock tests. It does not implement Serializable, and both fields stay null until their setters
 * run.
 */
package com.prironex.android.model.ket;

import com.prironex.android.model.bean.ListResponse;

import java.util.List;

public class KetOrPetResponse {

    private ListResponse listResponse;
    private List<KetOrPetMock> mockTests;

    public List<KetOrPetMock> getMockTests() {
        return mockTests;
    }

    public void setMockTests(List<KetOrPetMock> mockTests) {
        this.mockTests = mockTests;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
