package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.AccountDTO;
import com.zallato.snt.uic.LoginParam;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.constant.AccountTypeEnum;

/**
 * Only trustedLoginByLoginId and empLogin declare a SessionPayload result; the other calls return
 * an untyped SntResult. logout is keyed by sessionId, kickOut by accountId. resetLoginId validates
 * a code carried in a link, while changeLoginId needs the old id, password and SMS code.
 * Registration SMS is sent and checked by mobile, separately from the login SMS sent by loginId.
 */
public interface LoginApiService {

    /**
     * 手机号登录
     */
    SntResult mobileLogin(LoginParam loginParam);


    /**
     * 密码登录
     */
    SntResult passwordLogin(LoginParam loginParam);

    /**
     * 登出
     * @param sessionId
     */
    SntResult logout(String sessionId);


    /**
     * 注册
     */
    SntResult register(String mobile,String password,String loginId,AccountTypeEnum accountTypeEnum,String startSub);

    /**
     * 注册收银台账号
     */
    SntResult cashierRegister(AccountDTO query);

    /**
     * 踢出
     */
    SntResult kickOut(Long accountId);

    /**
     * 可信登录
     */
    SntResult<SessionPayload> trustedLoginByLoginId(LoginParam loginParam);

    /**
     * 员工登录
     */
    SntResult<SessionPayload> empLogin(LoginParam loginParam);


    /**
     * 获取登录短信验证码
     */
    SntResult sendLoginSms(String loginId);

    /**
     * 验证loginId修改连接中的验证码，验证成功后重置loginId
     *
     * @param href        含有验证码的链接
     * @param newUserName 新的loginId
     */
    SntResult resetLoginId(String href, String newUserName);

    /**
     * loginId修改
     *
     * @param newLoginId loginId新值
     * @param password   用户的登录密码
     * @param smsCode    手机短信验证码
     */
    SntResult changeLoginId(String oldLoginId, String newLoginId, String password, String smsCode);


    /**
     * 发送注册短信
     * @param mobile 手机号
     * @return
     */
    SntResult sendRegisterSms(String mobile);

    /**
     * 检查注册短信
     * @param mobile 手机号
     * @param smsCode 检验短信
     * @return
     */
    SntResult checkRegisterSms(String mobile, String smsCode);

    /**
     * 重置密码获取验证码
     * @param mobile
     * @return
     */
    SntResult sendResetPassword(String mobile);

    /**
     * 密码重置
     * @param mobile
     * @param code
     * @param newPassword
     * @return
     */
    SntResult resetPassword(String mobile, String code, String newPassword);
}
