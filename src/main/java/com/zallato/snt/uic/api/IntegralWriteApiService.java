package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.integral.event.Event;

/**
 * spend takes only an amount and attribute name, no member argument.
 */
public interface IntegralWriteApiService {
    /**
     *  推送事件
     * @param event
     * @return
     */
    SntResult pushEvent(Event event);

    /**
     *  使用积分
     * @param amount
     * @param attrName
     * @return
     */
    SntResult spend(Integer amount, String attrName);
}
