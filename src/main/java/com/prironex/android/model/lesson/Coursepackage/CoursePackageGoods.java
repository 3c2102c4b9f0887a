/*
 * Serializable holder that links a BaseGoods object to a course package id string. Both fields
 * start null, and each setter stores the reference it is given without copying or checking it.
 */
package com.prironex.android.model.lesson.Coursepackage;

import com.prironex.android.model.order.BaseGoods;

import java.io.Serializable;

public class CoursePackageGoods  implements Serializable {
        private BaseGoods baseGoods;
        private String coursePackageId;

        public BaseGoods getBaseGoods() {
            return baseGoods;
        }

        public void setBaseGoods(BaseGoods baseGoods) {
            this.baseGoods = baseGoods;
        }

        public String getCoursePackageId() {
            return coursePackageId;
        }

        public void setCoursePackageId(String coursePackageId) {
            this.coursePackageId = coursePackageId;
        }
    }
