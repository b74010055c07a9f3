package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;

/**
 * The deprecated bind keys on accountId; the current one uses loginId plus bizSctCode. unbind
 * still takes accountId and bizType.
 */
public interface BizWriteApiService {

	/**
	 * 绑定-老方法, 逐步废弃, 请勿使用
	 * @deprecated 参考 {@link #bind(String, Integer, Integer, String)}
	 */
	@Deprecated
	SntResult bind(Long accountId, Integer accountType, Integer bizId);

	/**
	 * 绑定
	 *
	 * @param loginId
	 * @param accountType
	 * @param bizId
	 * @param bizSctCode   运营商编码
	 * @return
	 */
	SntResult bind(String loginId, Integer accountType, Integer bizId, String bizSctCode);

	/**
	 * 解除绑定
	 *
	 * @param accountId 账户id
	 * @param bizType   运营商类型
	 * @return
	 */
	SntResult unbind(Long accountId, Integer bizType);

}
