package com.prironex.android.model.conversationBg;

import java.io.Serializable;

//查询AI虚拟人列表
public class ListAllAIVirtualHumansRequest implements Serializable {
}
