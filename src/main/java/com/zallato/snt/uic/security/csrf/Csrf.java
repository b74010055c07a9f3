/*
 * Servlet filter that hands out a new single-use CSRF token on every request and rejects unsafe
 * requests whose presented token was not live. For each non-OPTIONS request that does not match a
 * no-refresh pattern, it stores a new prefixed UUID in the SedisManage cache with a TTL, returns
 * it in the SNT_TOKEN response header, and removes the token the client sent; that removal's
 * result is the hit flag. GET requests, excluded paths, requests with no session payload and
 * ignore-sign sessions pass through. Any other request continues only on a hit and otherwise ends
 * in SntCsrfException. The chained setters configure the TTL and both pattern lists.
 */
package com.zallato.snt.uic.security.csrf;

import com.zallato.snt.base.common.exception.SntCsrfException;
import com.zallato.snt.base.sedis.SedisManage;
import com.zallato.snt.uic.SessionPayload;
import com.zallato.snt.uic.util.SessionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * CSRF token 校验过滤器
 */
public class Csrf implements Filter {

	private static final Logger LOGGER = LoggerFactory.getLogger(Csrf.class);

	/**
	 * token过期时间设置
	 */
	private Integer csrfTokenExpire = 300;
	/**
	 * 不进行token检测的url列表
	 */
	private List<String> excludes = new ArrayList<>();
	/**
	 * token 前缀
	 */
	private final static String CSRF_TOKEN_PREFIX = "_csrf_";
	/**
	 * header 中token的key
	 */
	private final static String CSRF_HEADER_KEY = "SNT_TOKEN";
	/**
	 * 不进行token刷新的url列表
	 */
	private List<String> noRefreshUrls = new ArrayList<>();

	/**
	 * Filled in by init from the servlet context's Spring application context, so doFilter depends
	 * on init having run first.
	 */
	@Autowired private SedisManage sedisManage;


	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
        //注入spring bean
        SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, filterConfig.getServletContext());
		// Entries are applied with String.matches, so they are regular expressions that must match
		// the whole path; "/ok" matches only "/ok".
		excludes.add("/ok");
		excludes.add("/favicon.ico");
	}

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		String method = request.getMethod();
		//原始token，有可能携带有旧的token
		String token = request.getHeader(CSRF_HEADER_KEY);
		//容器规范化后的路径(去掉路径参数和 . / .. 段), 与实际路由一致
		String uri = request.getContextPath() + request.getServletPath() + StringUtils.defaultString(request.getPathInfo());

		// Set before any early return, so every response, including OPTIONS and pass-throughs,
		// lets cross-origin scripts read the token header.
		response.setHeader("Access-Control-Expose-Headers", CSRF_HEADER_KEY);

		//如果是options请求则直接返回
		if("OPTIONS".equals(method)){
			// The chain is not called, so no later filter or servlet sees an OPTIONS request.
			return;
		}

		//判断此次请客的token是不是有效token，只做参考
		boolean isHit = false;

		//不刷新token的url直接放行
		if(!noRefreshUrls.isEmpty() && noRefreshUrls.stream().anyMatch(uri::matches)){
			filterChain.doFilter(servletRequest, servletResponse);
			return;
		}

		//每次访问都刷新token
		String newToken = generatorCsrfToken();
		//创建新的当前token
		sedisManage.set(newToken, CSRF_TOKEN_PREFIX, csrfTokenExpire, TimeUnit.SECONDS);
		response.setHeader(CSRF_HEADER_KEY, newToken);

		// startsWith is null-safe: with no header, isHit stays false. Removal happens for GET and
		// excluded requests too, so every token works only once.
		if(StringUtils.startsWith(token, CSRF_TOKEN_PREFIX)){
			//判断并删除旧的token, 只接受csrf token, 不碰其他缓存key
			isHit = sedisManage.remove(token);
		}

		//排除query请求
		//排除不需要检测的请求
		if("GET".equals(method) || (!excludes.isEmpty() && excludes.stream().anyMatch(uri::matches))){
			filterChain.doFilter(servletRequest, servletResponse );
			return;
		}

		LOGGER.info("csrf checked, url: {}, method: {}, token: {}, isHit: {}", request.getRequestURI() , method, token, isHit);

		SessionPayload sessionPayload = SessionUtil.getSessionPayload();
		// Requests without a session payload skip the token check entirely.
		if(null == sessionPayload){
			filterChain.doFilter(servletRequest, servletResponse );
			return;
		}

		//如果是忽略模式则不拦截请求
		if(null != sessionPayload.getIgnoreSignUser() && sessionPayload.getIgnoreSignUser()){
			filterChain.doFilter(servletRequest, servletResponse );
			return;
		}

		String referer = request.getHeader("referer");
		if(null != referer && !referer.matches("^.*\\.3songshu\\.com$")){
		}

		// Only a token that remove reported as present lets an unsafe request through.
		if(isHit){
			filterChain.doFilter(servletRequest, servletResponse );
		}else{
			throw new SntCsrfException();
		}
	}

	@Override
	public void destroy() {

	}

	/**
	 * Generator csrf token string.
	 *
	 * @return the string
	 */
	private String generatorCsrfToken(){
		// Produces "_csrf_" followed by a 36-character random UUID, e.g. "_csrf_3f2a…".
		return CSRF_TOKEN_PREFIX.concat(UUID.randomUUID().toString());
	}

	/**
	 * Sets csrf token expire.
	 *
	 * @param csrfTokenExpire the csrf token expire
	 * @return the csrf token expire
	 */
	public Csrf setExpire(Integer csrfTokenExpire){
		// Applies only to tokens created after the call; the value is read as seconds.
		this.csrfTokenExpire = csrfTokenExpire;
		return this;
	}

	/**
	 * Add exclude url.
	 *
	 * @param url the url
	 * @return the string
	 */
	public Csrf addExclude(String url){
		// The url is used as a regex against context path, servlet path and path info joined
		// together.
		this.excludes.add(url);
		return this;
	}

	/**
	 * Add no refresh token of url.
	 *
	 * @param url the url
	 * @return the string
	 */
	public Csrf addNoRefresh(String url){
		this.noRefreshUrls.add(url);
		return this;
	}

}
