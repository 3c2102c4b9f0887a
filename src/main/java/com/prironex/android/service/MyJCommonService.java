/*
 * JPush common service subclass that adds no behaviour of its own.
 */
package com.prironex.android.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
