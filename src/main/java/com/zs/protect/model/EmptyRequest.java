package com.zs.protect.model;

import com.zs.protect.contract.EmptyRequestModel;

// 空实现
public class EmptyRequest implements EmptyRequestModel {
}
