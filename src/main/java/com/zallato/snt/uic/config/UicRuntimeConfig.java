/*
 * Spring configuration that picks the Sedis config file for the current environment and builds the
 * SedisManage bean from it. It also switches embedded Tomcat to the legacy cookie processor and
 * scans the init package, so the resource-point registrar and session manager beans are created.
 */
package com.zallato.snt.uic.config;

import com.zallato.snt.base.sedis.SedisManage;
import com.zallato.snt.base.util.EnvUtil;

import org.apache.tomcat.util.http.LegacyCookieProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan("com.zallato.snt.uic.config.init")
public class UicRuntimeConfig {
    /**
     * logger对象
     */
    private static Logger LOGGER = LoggerFactory.getLogger(UicRuntimeConfig.class);

    /**
     * sedis bean
     */
    @Bean
    public SedisManage sedisManage(){
        // Local and any unrecognised environment use the same default file, so only daily, pre and
        // prod get their own config; the checks run in this order and the first match wins.
        String configFile = null;
        if(EnvUtil.isLocal()){
            configFile = "uicSedisConfig.yml";
        }else if(EnvUtil.isDaily()){
            configFile = "uicSedisConfig-daily.yml";
        }else if(EnvUtil.isPre()){
            configFile = "uicSedisConfig-pre.yml";
        }else if(EnvUtil.isProd()){
            configFile = "uicSedisConfig-prod.yml";
        }else{
            configFile = "uicSedisConfig.yml";
        }
        LOGGER.info("init_uic_sedis_config_file,{}",configFile);
        return new SedisManage(configFile);
    }

    /**
     * 使用LegacyCookieProcessor作为tomcat的cookie处理器
     */
    @Bean
    public WebServerFactoryCustomizer<TomcatServletWebServerFactory> cookieProcessorCustomizer() {
        // Applied to every context the Tomcat factory creates; Tomcat's default RFC 6265 processor
        // rejects a cookie domain with a leading dot, which the legacy processor accepts.
        return (factory) -> factory.addContextCustomizers((context) -> context.setCookieProcessor(new LegacyCookieProcessor()));
    }
}
