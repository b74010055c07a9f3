package com.zallato.snt.uic.integral.event;

/**
 * 积分事件
 * 说明：处理积分的基础依赖参数
 */
public interface Event {

    Integer eventType(); // 事件类型

    Long memberId(); // 用户id

    Integer memberType(); // 用户类型

    String source(); // 积分变更来源

    Integer bizType(); // 来源业务

    /**
     * Every implementation in this package returns null here. Order numbers use accessors
     * specific to each class.
     */
    String orderId(); // 订单id


}
