/*
 * After injection, hands the sedisManage bean to SessionUtil's static setter, so SessionUtil can
 * reach Sedis only once this bean has been initialized.
 */
package com.zallato.snt.uic.config.init;

import com.zallato.snt.base.sedis.SedisManage;
import com.zallato.snt.uic.util.SessionUtil;

import javax.annotation.Resource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * 用于会话管理
 */
@Component
public class SessionManager implements InitializingBean {

    @Resource
    private SedisManage sedisManage;

    @Override
    public void afterPropertiesSet() throws Exception {
        SessionUtil.setSedisManage(sedisManage);
    }
}
