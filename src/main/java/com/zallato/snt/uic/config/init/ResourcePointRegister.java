/*
 * Finds methods marked with ResourcePoint in Spring component classes under the snt package and
 * registers each one, once per biz type, with the remote resource write service. init first reads
 * the project.name JVM property into a static field, which createResourceIdentification uses to
 * build default identifiers. When the context refreshes, onApplicationEvent scans synchronously
 * and then hands the resulting set to register on a separate thread, so the event handler returns
 * without waiting for the remote calls. The context kept by setApplicationContext lets that thread
 * call register through the container-managed bean.
 */
package com.zallato.snt.uic.config.init;

import com.alibaba.dubbo.config.annotation.Reference;
import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.ResourceDTO;
import com.zallato.snt.uic.annotation.ResourcePoint;
import com.zallato.snt.uic.api.ResourceWriteApiService;
import com.zallato.snt.uic.constant.JvmPropertiesConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.core.type.filter.TypeFilter;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * 注册api资源点到uic
 */
@Component
@Lazy
public class ResourcePointRegister implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ResourcePointRegister.class);

    /**
     * 需要扫描的SNT包名
     */
    private static final String SNT_PACKAGE = "com.zallato.snt";

    /**
     * jvm参数中的项目名,在register前通过[project.name]获取
     */
    private static String projectName;

    /**
     * 注册执行的线程名称, 便于排查线程
     */
    private final String registerThreadName = "ResourcePoint-Register-Thread";

    /**
     * Set by setApplicationContext before any refresh event arrives; used to fetch this class's
     * bean for the register thread.
     */
    private ApplicationContext applicationContext;

    /**
     * Dubbo reference with retries set to 0, so each register call is attempted once and a failure
     * is only logged.
     */
    @Reference(retries = 0)
    private ResourceWriteApiService resourceWriteApiService;

    /**
     * 初始化
     */
    @PostConstruct
    public void init(){
        // 获取jvm中的project.name项目名称
        String projectName = System.getProperty(JvmPropertiesConstant.PROJECT_NAME);
        // 如果projectName为空,直接停止服务
        if(!StringUtils.isEmpty(projectName)){
            // The local variable shadows the static field; only the hyphen-replaced value is
            // stored, e.g. order-center becomes order_center in identifiers.
            LOGGER.info("[{}]: {}", JvmPropertiesConstant.PROJECT_NAME, projectName);
            // 将to-do-project转换为to_do_project
            ResourcePointRegister.projectName = projectName.replaceAll("-", "_");
        } else {
            LOGGER.error("no [{}] jvm property were found", JvmPropertiesConstant.PROJECT_NAME);
            // Exits the whole JVM with status 0 during bean initialization, so the service never
            // runs without a project name.
            System.exit(0);
        }
    }

    /**
     * 扫描接口
     * @param packages 需要扫描的pageage
     * @return api资源点
     */
    private Set<ResourceDTO> doScan(String... packages){
        Assert.notNull(packages, "packages cant be null");
        LOGGER.info("scan resource point, packages -> {}", Arrays.toString(packages));
        // 扫描
        ClassPathScanningCandidateComponentProvider scanProvider = new ClassPathScanningCandidateComponentProvider(true);
        // The default filters keep component-stereotype classes; @Configuration classes are then
        // excluded, so resource points declared on configuration classes are never registered.
        TypeFilter typeFilter = new AnnotationTypeFilter(Configuration.class);
        scanProvider.addExcludeFilter(typeFilter);
        // Candidates from every package are merged into one set, loaded as classes, expanded into
        // their annotated methods, then into one DTO per bizType, and all DTOs are merged into a
        // single set.
        return Stream.of(packages)
                // 遍历出来的包
                .map(scanProvider::findCandidateComponents)
                // 找出所有符合条件的BeanDefinition集合
                .reduce(new HashSet<>(), this::merge).stream()
                // 获取所有的类
                .map(definition -> {
                    try {
                        // A class that can't be loaded yields null, which filterResourcePoint
                        // turns into an empty list so the scan continues.
                        return Class.forName(definition.getBeanClassName());
                    } catch (ClassNotFoundException e) {
                        return null;
                    }
                })
                // 筛选出有ResourcePoint注解的方法, 一个注解可能会产生Class<T>多个方法
                .map(this::filterResourcePoint).reduce(new ArrayList<>(), this::merge)
                .stream()
                // 为每个有ResourcePoint注解的方法生成ResourceDTO
                .map(method -> {
                    // resource point info
                    LOGGER.info("scan resource point, point -> {}#{}", method.getDeclaringClass().getName(), method.getName());
                    // resource point info
                    ResourcePoint resourcePoint = method.getAnnotation(ResourcePoint.class);
                    // 遍历传入biz_type的集合, 生成resourceDTO对象,返回Stream
                    return IntStream.of(resourcePoint.bizType()).mapToObj(bizType -> {
                        // resource dto info
                        ResourceDTO dto = new ResourceDTO();
                        dto.setName(resourcePoint.name());
                        dto.setBizType(bizType);
                        // identification
                        dto.setIdentification(createResourceIdentification(method, resourcePoint));
                        // A bizType array of {1, 2} gives two DTOs with the same name and
                        // identification, differing only in biz type.
                        return dto;
                    // 每个ResourcePoint对应的ResourceDTO集合
                    }).collect(Collectors.toSet());
                // 将不同的注解(都只有一个), 合并到一起
                }).reduce(new HashSet<>(), this::merge);
    }

    /**
     * filter是否有ResourcePoint注解
     */
    private List<Method> filterResourcePoint(Class clazz){
        // Only methods declared on the class itself are checked; getDeclaredMethods leaves out
        // inherited ones.
        if(clazz == null){
            return new ArrayList<>();
        }
        return Stream.of(clazz.getDeclaredMethods()).filter(method -> method.isAnnotationPresent(ResourcePoint.class)).collect(Collectors.toList());
    }

    /**
     * 生成唯一标识
     */
    public static String createResourceIdentification(Method method, ResourcePoint resourcePoint){
        // 如果有使用注解自定义了标识
        if(!StringUtils.isEmpty(resourcePoint.identifier())){
            // A non-empty identifier on the annotation is returned as is, without the project
            // prefix.
            return resourcePoint.identifier();
        }
        // 符合resource声明规则
        String className = method.getDeclaringClass().getSimpleName();
        // Lowercases only the first letter: for project to-do-project, class UserApi and method
        // getInfo the result is api_to_do_project_userApi_getInfo; if init has not run,
        // projectName is null and formats as null.
        className = String.valueOf(className.charAt(0)).toLowerCase().concat(className.substring(1));
        return String.format("api_%s_%s_%s", projectName, className, method.getName());
    }

    /**
     * 集合merge方法
     * @param a 集合a
     * @param b 集合b
     * @param <T> 实际实现collection接口的对象
     * @return a
     */
    private <T extends Collection> T  merge(T a, T b){
        // Mutates and returns a; the reduce calls above rely on this, each starting from a fresh
        // collection as the accumulated value.
        a.addAll(b);
        return a;
    }


    /**
     * 注册resource point
     * @param resourcePoints 需要注册的resource point集合
     */
    public void register(Set<ResourceDTO> resourcePoints){
        // Points are registered one at a time. A failed result or call is logged and the loop
        // moves on to the next point.
        resourcePoints.stream().forEach(dto -> {
            LOGGER.info("register resource point -> {},{},{}", dto.getName(), dto.getIdentification(), dto.getBizType());
            SntResult result;
            try {
                result = resourceWriteApiService.register(dto);
            } catch (Exception e) {
                LOGGER.error("register resource point fail, name:{}", dto.getName(), e);
                return;
            }
            if(!result.isSuccess()){
                LOGGER.error("register resource point fail, name:{}, errCode:{}, errMsg:{}", dto.getName(), result.getErrCode(), result.getErrMsg());
            }else{
                LOGGER.info("register resource point:{},success", dto.getName());
            }
        });
    }

    /**
     * 主应用initiate完成后
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Runs on each ContextRefreshedEvent this listener receives; the scan finishes before the
        // thread starts, so the thread only makes the remote calls.
        Set<ResourceDTO> dtos = doScan(SNT_PACKAGE);
        ResourcePointRegister proxy = applicationContext.getBean(ResourcePointRegister.class);
        SecurityManager s = System.getSecurityManager();
        // The thread joins the security manager's group when one is installed, otherwise the
        // caller's group; the final 0 is the stack size, and zero means no stack size is
        // requested.
        ThreadGroup threadGroup = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // 异步注册
        new Thread(threadGroup, () -> {proxy.register(dtos);}, registerThreadName, 0).start();
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
