package com.prironex.android.model.creatCourse;

import java.io.Serializable;
import java.util.List;

/**
 * SaveCustomizedCoursePackageRequest 类
 * 表示保存定制化课程包的请求。
 *
 * coursePackageIds: 课程包的 ID 列表。
 */
public class SaveCustomizedCoursePackageRequest implements Serializable {

    public List<String> getCoursePackageIds() {
        return coursePackageIds;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    public void setCoursePackageIds(List<String> coursePackageIds) {
        this.coursePackageIds = coursePackageIds;
    }

    private List<String> coursePackageIds; // 课程包 ID 列表
}
