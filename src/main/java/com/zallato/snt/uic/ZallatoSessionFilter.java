/*
 * Guards HTTP requests with a session cookie. Each request first gets CORS headers when its Origin
 * matches a built-in pattern or a configured regex. Whitelisted paths and OPTIONS requests then
 * pass straight through, and every other request must carry a non-empty session cookie that
 * SessionUtil accepts. A valid id is bound with ThreadLocalUtil for the rest of the chain and
 * cleared in finally; a missing or invalid one leads to a redirect to loginURL or a 401.
 * Exceptions from later filters and handlers are mapped here too: CSRF failures to 400, permission
 * failures to 403.
 */
package com.zallato.snt.uic;

import com.zallato.snt.base.common.exception.SntCsrfException;
import com.zallato.snt.base.common.exception.SntNoPermissionException;
import com.zallato.snt.base.common.exception.SntNoSessionException;
import com.zallato.snt.uic.constant.CookieConstant;
import com.zallato.snt.uic.util.CookieUtil;
import com.zallato.snt.uic.util.SessionUtil;
import com.zallato.snt.uic.util.ThreadLocalUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

/**
 * 对sid做有效验证
 * 
 */
public class ZallatoSessionFilter implements Filter {
	private static Logger LOGGER = LoggerFactory.getLogger(ZallatoSessionFilter.class);
	// 页面上进行登录跳转的URL
	private String loginURL;
	// 白名单的URL pattern
	private List<String> whiteURIList = new ArrayList<>();

	/**
	 * 允许跨域请求的网段配置
	 */
	private String allowOrigin;

	/**
	 * 初始化，主要是加载loginURL,whiteURI
	 */
	public void init(FilterConfig filterConfig) throws ServletException {

		// read params
		loginURL = filterConfig.getInitParameter("loginURL");
		// whiteURI is a comma-separated list of regexes; initWhiteURI adds two built-in entries
		// even when this parameter is missing.
		String whiteURIConfig = filterConfig.getInitParameter("whiteURI");
		initWhiteURI(whiteURIConfig);

		// Holds comma-separated regexes for extra CORS origins, checked after the built-in
		// pattern.
		allowOrigin = filterConfig.getInitParameter("allowOrigin");
	}

	/**
	 * 过滤器会对sid做校验
	 */
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest httpServletRequest = (HttpServletRequest) servletRequest;
		HttpServletResponse httpServletResponse = (HttpServletResponse) servletResponse;

		String method = httpServletRequest.getMethod();
		// The path as the container normalized and routes it (no path parameters, no . or ..
		// segments), so the white list sees what is served.
		String uri = httpServletRequest.getContextPath() + httpServletRequest.getServletPath()
				+ StringUtils.defaultString(httpServletRequest.getPathInfo());

		String sessionId = null;
		// addCross runs before the whitelist and OPTIONS checks, so CORS headers are set on every
		// response, including preflights and whitelisted paths.
		try {
			// 跨域限制
			addCross(httpServletRequest, httpServletResponse);

			// 如果是白名单中的URI，直接过
			if (isWhiteURI(uri)) {
				// Whitelisted paths skip the session check and are served without calling
				// ThreadLocalUtil.set.
				filterChain.doFilter(servletRequest, servletResponse);
				return;
			}

			// fix option
			if ("OPTIONS".equalsIgnoreCase(method)) {
				// Preflight requests carry no cookies, so they pass without a session; their CORS
				// headers were already set above.
				filterChain.doFilter(servletRequest, servletResponse);
				return;
			}

			// 检查session
			sessionId = getSessionId(httpServletRequest);
			// Fails for a missing cookie, an empty value, or an id SessionUtil rejects; all three
			// end in jumpToLogin.
			if (!checkSession(sessionId)) {
				throw new SntNoSessionException();
			}

			// 进行线程信息的绑定
			ThreadLocalUtil.set(sessionId);

			// Runs inside the try, so exceptions thrown by later filters and handlers are caught
			// below as well.
			filterChain.doFilter(servletRequest, servletResponse);
		} catch (SntNoSessionException e) {
			LOGGER.error("no session,uri:{}", uri, e);
			// Handled here instead of propagating, so the client gets a redirect or a 401 rather
			// than an error page.
			jumpToLogin(httpServletResponse);
			return;
		} catch (SntCsrfException e) {
			LOGGER.error("csrf token check error,uri:{}", uri, e);
			// Answers 400 with an empty body; the exception is logged but not rethrown.
			httpServletResponse.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			return;
		} catch (SntNoPermissionException e) {
			LOGGER.error("no permission,uri:{}", uri, e);
			httpServletResponse.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		} catch (Exception e) {
			LOGGER.error("business process exception,uri:{}", uri, e);
			// Any other exception is logged with the path and rethrown unchanged to the container.
			throw e;
		} finally {
			// Clears the binding on every exit, including whitelisted paths and errors, so a
			// pooled thread does not carry this id into its next request.
			ThreadLocalUtil.remove();
		}
	}

	@Override
	public void destroy() {

	}

	/**
	 * 从cookie中读取sid
	 * 
	 * @param request
	 * @return
	 */
	private String getSessionId(HttpServletRequest request) {
		return CookieUtil.getCookieValue(request, CookieConstant.SESSIONID);
	}

	/**
	 * 检查session有效性
	 * 
	 * @param sessionId
	 * @return
	 */
	private boolean checkSession(String sessionId) {
		// Null and empty ids are rejected without calling SessionUtil.
		if (null == sessionId || "".equals(sessionId)) {
			return false;
		}

		// check session
		if (!SessionUtil.isValidSession(sessionId)) {
			return false;
		}

		return true;
	}

	/**
	 * 如果检查未通过，跳转到登录页面
	 * 
	 * @param response
	 * @throws IOException
	 */
	private void jumpToLogin(HttpServletResponse response) throws IOException {
		// An unset or empty loginURL gives 401; otherwise sendRedirect sends the client a 302 to
		// that URL.
		if (StringUtils.isEmpty(loginURL)) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		} else {
			response.sendRedirect(loginURL);
		}
	}

	private boolean isWhiteURI(String uri) {
		// 匹配白名单
		if (whiteURIList.isEmpty()) {
			return false;
		}

		for (String whiteURI : whiteURIList) {
			// String.matches needs the whole path to match: the pattern /ok accepts only /ok, not
			// /ok/x. Patterns must include the context path, e.g. /app/api/.* for context /app.
			if (uri.matches(whiteURI)) {
				return true;
			}
		}

		return false;
	}

	private void initWhiteURI(String config) {
		if (!StringUtils.isBlank(config)) {
			// Entries are not trimmed, so a space after a comma becomes part of that regex.
			String[] uris = config.split(",");
			for (String uri : uris) {
				whiteURIList.add(uri);
			}
		}
		// Always added, after any configured entries.
		whiteURIList.add("/favicon.ico");
		whiteURIList.add("/ok");
	}

	private void addCross(HttpServletRequest request, HttpServletResponse response) {
		String currentOrigin = request.getHeader("Origin");
		String method = request.getMethod();
		if (matchAllowOrigin(request, currentOrigin)) {
			response.setHeader("Access-Control-Allow-Origin", currentOrigin);
			response.setHeader("Access-Control-Allow-Credentials", "true");
			response.setHeader("Access-Control-Allow-Methods", "GET,POST, PUT, DELETE, OPTIONS");
			response.setHeader("Access-Control-Max-Age", "3600");
			String requestHeaders = request.getHeader("Access-Control-Request-Headers");
			// Requested headers are echoed back only on OPTIONS requests, and only when the
			// request lists some.
			if (StringUtils.isNotBlank(requestHeaders) && method.equals("OPTIONS")) {
				response.setHeader("Access-Control-Allow-Headers", requestHeaders);
			}
		}
	}

	private boolean matchAllowOrigin(HttpServletRequest request, String currentOrigin) {
		String defaultAllowOrigin = "^.*\\.vendor\\.example$";
		// A missing or blank Origin header means no CORS headers are added.
		if (StringUtils.isBlank(currentOrigin)) {
			return false;
		}
		// The built-in pattern accepts any origin that ends in a subdomain of one fixed domain,
		// and it is tried before the configured list.
		if (currentOrigin.matches(defaultAllowOrigin)) {
			return true;
		}

		if (StringUtils.isBlank(allowOrigin)) {
			return false;
		}

		// As with the whitelist, each entry is a full-match regex and is not trimmed.
		List<String> allowOriginList = Arrays.asList(allowOrigin.split(","));
		if (allowOriginList == null || allowOriginList.isEmpty()) {
			return false;
		}

		for (String allow : allowOriginList) {
			if (currentOrigin.matches(allow)) {
				return true;
			}
		}
		return false;
	}
}
