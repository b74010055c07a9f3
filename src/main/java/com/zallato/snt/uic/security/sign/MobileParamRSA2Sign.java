/*
 * Filter that rejects requests whose "sign" parameter does not match a value recomputed with the
 * server's RSA private key. Parameters come from the query string for GET and from the JSON body
 * otherwise. For a non-GET request the body is first buffered in a wrapper, so it can be parsed
 * here and read again downstream. verify calls sign, which adds the salt, joins the non-empty
 * key=value pairs in sorted order, and hashes the result with SHA-256. The hex digest is then
 * Base64-decoded, RSA-encrypted with the private key and Base64-encoded, and verify compares this
 * string with the request's sign. Sessions marked ignore-sign bypass the check.
 */
package com.zallato.snt.uic.security.sign;

import com.zallato.snt.base.common.err.CommonErrorCodeEnum;
import com.zallato.snt.base.common.exception.SntException;
import com.zallato.snt.base.util.JsonUtil;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.util.SessionUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MobileParamRSA2Sign
 * Param(除去sign，加入salt)升序排列-->拼接 'param=param..'-->sha256-->rsa2
 * GET请求参数取自url，其他请求参数取自json body
 * 返回异常权限码 {@link CommonErrorCodeEnum SIGN_NOT_CORRECT}
 *
 */
public class MobileParamRSA2Sign implements Sign, Filter {

	private static final Logger LOGGER = LoggerFactory.getLogger(MobileParamRSA2Sign.class);

	private static final String CHARSET = "UTF-8";
	private static final String KEY_TYPE = "RSA";
	private static final String SHA_256 = "SHA-256";
	private static final String SALT_KEY = "rasSalt";

	private final PrivateKey privateKey;
	private final String salt;

	/**
	 * privateKeyStr is Base64 of a PKCS#8 key; a malformed key makes the constructor throw.
	 */
	public MobileParamRSA2Sign(String privateKeyStr, String salt) throws Exception {
		this.salt = salt;
		//实例化密钥规格
		PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKeyStr));
		KeyFactory factory = KeyFactory.getInstance(KEY_TYPE);
		this.privateKey = factory.generatePrivate(privateKeySpec);
		LOGGER.info("initialized MobileParamRSA2Sign");
	}

	/**
	 * Adds the salt to the caller's map, so the map passed in is changed.
	 */
	@Override
	public String sign(Map<String, String> bodyParam) throws Exception {
		//实例化密码加密器

		Cipher cipher = Cipher.getInstance(KEY_TYPE);
		//初始化为加密模式同时注入私钥
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);


		// Overwrites any client parameter named rasSalt, so the client cannot supply the salt.
		bodyParam.put(SALT_KEY, salt);

		// Sorting is on the whole "key=value" string. For example {b=2, a=1, c=""} gives
		// "a=1&rasSalt=…&b=2" sorted as "a=1&b=2&rasSalt=…", with c dropped because it is empty.
		// get() has an element because the salt entry is always present unless the salt itself is
		// empty.
		String preSign = bodyParam
				.entrySet()
				.stream()
				.filter(e -> !StringUtils.isEmpty(e.getValue()))
				.map(e -> e.getKey().concat("=").concat(e.getValue()))
				.sorted()
				.reduce((a,b) -> a
						.concat("&")
						.concat(b))
				.get();

		LOGGER.debug("params : {}", bodyParam.keySet());

		String digest = this.SHA256(preSign);
		LOGGER.debug("digest: {}", digest);
		try {
			String result =  Base64.encodeBase64String(cipher.doFinal(Base64.decodeBase64(digest)));
			LOGGER.debug("sign: {}", result);
			return result;
		} catch (Exception e) {
			throw new SntException(e);
		}

	}

	@Override
	public boolean verify(Map<String, String> bodyParam, String sign){
		try{
			// verify compares output strings, so it relies on sign giving the same result for the
			// same input. Any exception is reported as a mismatch.
			return sign(bodyParam).equals(sign);
		}catch (Exception e){
			return false;
		}
	}

	/**
	 * sha256
	 *
	 * @param source 源字符串
	 * @return sha256串
	 * @throws Exception the exception
	 */
	public String SHA256(String source) throws Exception{
		//实例化信息摘要器
		//SHA-256
		MessageDigest messageDigest = MessageDigest.getInstance(SHA_256);

		byte[] digest;
		try {
			// Hashes the UTF-8 bytes; encodeHexString yields 64 lowercase hex characters.
			digest = messageDigest.digest(source.getBytes(CHARSET));
		} catch (UnsupportedEncodingException e) {
			throw new SntException();
		}

		return Hex.encodeHexString(digest);
	}


	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

	}

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
		// The ignore-sign check runs before the body is read, so bypassed requests keep their
		// original stream.
		SessionPayload sessionPayload = SessionUtil.getSessionPayload();
		//判断是否是忽略模式
		if(null != sessionPayload && null != sessionPayload.getIgnoreSignUser() && sessionPayload.getIgnoreSignUser()){
			filterChain.doFilter(servletRequest, servletResponse);
			return;
		}

		Map<String, String> bodyParam;

		HttpServletRequest request = (HttpServletRequest) servletRequest;

		if ("GET".equals(request.getMethod())) {
			bodyParam = convertUrlParam(request);
		} else {
			//重写inputstream 标识流，使得可以多次读取请求
			request = new SignHttpServletRequestWrapper(request);
			bodyParam = convertBodyParam(request);
		}
		// Taken out so the signature is not part of its own input; a missing or empty sign is
		// rejected before any RSA work.
		String sign = bodyParam.remove("sign");
		LOGGER.debug("request sign: {}", sign);
		if (StringUtils.isEmpty(sign) || !verify(bodyParam, sign)) {
			throw new SntException(CommonErrorCodeEnum.SIGN_NOT_CORRECT.getCode(),CommonErrorCodeEnum.SIGN_NOT_CORRECT.getDesc());
		}
		filterChain.doFilter(request, servletResponse);
	}

	@Override
	public void destroy() {

	}

	/**
	 * 转换url部分参数
	 *
	 * @param request the request
	 * @return the map
	 */
	private Map<String, String> convertUrlParam(HttpServletRequest request) {
		// A duplicate name keeps its last value: "a=1&a=2" gives a=2. Malformed percent-encoding
		// such as "x=%2" makes decode throw, which empties the map, so only the salt is then
		// signed.
		Map<String, String> queryPairs = new HashMap<>();
		String query = request.getQueryString();
		if (StringUtils.isEmpty(query)) {
			return queryPairs;
		}
		//先拆分再逐个解码, 值中编码过的 & = 不会被拆开; 无 = 的参数值为空
		try {
			for (String s : query.split("&")) {
				String[] p = s.split("=", 2);
				queryPairs.put(URLDecoder.decode(p[0], CHARSET), p.length > 1 ? URLDecoder.decode(p[1], CHARSET) : "");
			}
		} catch (Exception e) {
			queryPairs.clear();
		}
		return queryPairs;
	}

	/**
	 * 转换body
	 *
	 * @param request the request
	 * @return the map
	 */
	private Map<String, String> convertBodyParam(HttpServletRequest request) {
		Map<String, String> eleMap = new HashMap<>();
		String str = "";
		try {
			// Each line is re-joined with "\n", so "\r\n" line endings in the body become "\n"
			// before parsing. If reading fails, str keeps whatever was read so far.
			BufferedReader br = request.getReader();
			br.mark(1024);
			String tmpStr;
			while ((tmpStr = br.readLine()) != null) {
				str = str.concat(tmpStr).concat("\n");
			}
			br.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (StringUtils.isNotEmpty(str)) {
			// SignJsonTypeAdapter turns every JSON value into a String, which is what makes the
			// raw cast to Map<String, String> line up with the values.
			return (Map) JsonUtil.fromJson(str, Map.class, new SignJsonTypeAdapter());
		}
		// An empty body yields an empty map, so only the salt gets signed.
		return eleMap;
	}
}
