/*
 * Validates beans with Hibernate Validator and turns each constraint violation into a formatted
 * string. Two validator factories are built once, when the class loads: one reports every
 * violation, the other stops at the first. Each public method picks a factory, gets a Validator
 * from it and passes it to validateExt; an empty result means the bean passed.
 */
package com.huawei.baize.bean.validation;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.hibernate.validator.HibernateValidator;

/**
 *  validation
 *
 */
public final class BeanValidationUtils
{
    private BeanValidationUtils()
    {
    }
    
    /**
     * Used by isLegal and validate; with fail-fast off, every violated constraint is reported.
     */
    private static final ValidatorFactory VALIDATOR_FACTORY_ALL_FAIL =
        Validation.byProvider(HibernateValidator.class).configure().failFast(false).buildValidatorFactory();
    
    /**
     * With fail-fast on, validation stops at the first violation, so results usually hold one
     * entry.
     */
    private static final ValidatorFactory VALIDATOR_FACTORY_FAIL_FAST =
        Validation.byProvider(HibernateValidator.class).configure().failFast(true).buildValidatorFactory();
    
    /**
     * 获取快速失败的验证器Factory
     * 一般情况下，用户应当使用此Factory，能快速完成验证流程
     *
     * @return 快速失败的验证器Factory
     */
    public static ValidatorFactory getFailFastValidatorFactory()
    {
        return VALIDATOR_FACTORY_FAIL_FAST;
    }
    
    /**
     * 获取验证器Factory
     * 若用户需要一次性验证出所有不合法的内容，请使用该Factory
     *
     * @return 验证器Factory
     */
    public static ValidatorFactory getValidatorFactory()
    {
        return VALIDATOR_FACTORY_ALL_FAIL;
    }
    
    /**
     * bean参数的合法性检验
     *
     * @param obj bean参数
     * @param <T> 参数类型
     * @return boolean true表示当前参数合法，false表示不合法
     */
    public static <T> boolean isLegal(T obj)
    {
        // No groups are passed, so Bean Validation checks only the Default group.
        return validateExt(getValidatorFactory().getValidator(), obj).isEmpty();
    }
    
    /**
     * 参数校验，无法快速失败。若需要快速失败，请使用
     * {@link #validateFastFail(Object, Class[])}
     *
     * @param obj bean参数
     * @param groups 若需要多阶段校验，则需传入分组校验的组
     * @param <T> 实体类
     * @return 错误列表
     */
    public static <T> List<String> validate(T obj, Class<?>... groups)
    {
        return validateExt(getValidatorFactory().getValidator(), obj, groups);
    }
    
    /**
     * 快速失败的实体校验
     *
     * @param obj 参数实体
     * @param groups 分组
     * @param <T> 泛型
     * @return 失败的默认集合{很可能就是1个}
     */
    public static <T> List<String> validateFastFail(T obj, Class<?>... groups)
    {
        return validateExt(getFailFastValidatorFactory().getValidator(), obj, groups);
    }
    
    private static <T> List<String> validateExt(Validator validator, T obj, Class<?>... groups)
    {
        Set<ConstraintViolation<T>> result = validator.validate(obj, groups);
        if (!result.isEmpty())
        {
            // Entries follow the Set's iteration order, which is unspecified; a violation on
            // property name with message "must not be null" becomes {prop="name", msg="must not be
            // null"}.
            return result.stream()
                .map(
                    cv -> String.format(
                        Locale.ENGLISH,
                        "{prop=\"%s\", msg=\"%s\"}",
                        cv.getPropertyPath(),
                        cv.getMessage()))
                .collect(Collectors.toList());
        }
        // This empty list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }
}
