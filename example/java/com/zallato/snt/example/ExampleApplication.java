/*
 * Starts the Spring Boot web service and registers three servlet filters that run in a fixed
 * order. The session filter comes first, then the CSRF filter, then the signature filter on mobile
 * paths. Each filter is built here with its settings, so changing behaviour means changing these
 * beans.
 */
package com.zallato.snt.example;

import com.alibaba.dubbo.config.spring.context.annotation.EnableDubbo;
import com.zallato.snt.uic.ZallatoSessionFilter;
import com.zallato.snt.uic.security.csrf.Csrf;
import com.zallato.snt.uic.security.sign.MobileParamRSA2Sign;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;

/**
 * 示例服务: a web service that puts the UIC client library to work. The UIC service it calls is the
 * stand-in in stubs/uic, exported over Dubbo in this JVM.
 */
@SpringBootApplication(scanBasePackages = "com.zallato.snt")
@EnableDubbo(scanBasePackages = "com.zallato.snt.stub.uic")
public class ExampleApplication {

    /**
     * Component scanning covers all of com.zallato.snt, so the controllers and the UIC client
     * classes are picked up from one root.
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public FilterRegistrationBean<ZallatoSessionFilter> sessionFilter() {
        // The filter is created here rather than by Spring, so its settings arrive only through
        // the init parameters below.
        FilterRegistrationBean<ZallatoSessionFilter> bean = new FilterRegistrationBean<>(new ZallatoSessionFilter());
        // Requests without a valid session are redirected here; the filter tests expect a 302
        // whose Location path ends in /login.html.
        bean.addInitParameter("loginURL", "/login.html");
        // Comma-separated patterns read as regular expressions. /login lets the login call through
        // without a session, and /.*\\.html lets every page ending in .html through.
        bean.addInitParameter("whiteURI", "/login,/.*\\.html");
        // Origins are matched against this anchored expression. The trailing $ makes an origin
        // that merely starts with an allowed host, but has more text after it, fail and get no
        // CORS headers.
        bean.addInitParameter("allowOrigin", "^https://.*\\.store\\.example$");
        // Lowest order, so the session is resolved before the CSRF and signature filters run.
        bean.setOrder(1);
        return bean;
    }

    @Bean
    public FilterRegistrationBean<Csrf> csrfFilter() {
        // mobile requests are signed instead
        FilterRegistrationBean<Csrf> bean = new FilterRegistrationBean<>(new Csrf().addExclude("/m/.*"));
        // Runs after the session filter. The /m/.* exclusion matches the paths that the signature
        // filter guards instead.
        bean.setOrder(2);
        return bean;
    }

    @Bean
    public FilterRegistrationBean<MobileParamRSA2Sign> signFilter(@Value("${example.sign.private-key}") String privateKey,
            @Value("${example.sign.salt}") String salt) throws Exception {
        // Both values come from configuration, and neither placeholder has a default, so a missing
        // property stops the context from starting.
        FilterRegistrationBean<MobileParamRSA2Sign> bean = new FilterRegistrationBean<>(new MobileParamRSA2Sign(privateKey, salt));
        bean.addUrlPatterns("/m/*");
        // Order 3 puts signing last, after the session has been bound.
        bean.setOrder(3);
        return bean;
    }
}
