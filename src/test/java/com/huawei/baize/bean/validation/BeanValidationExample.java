package com.huawei.baize.bean.validation;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Example of the library's use, kept out of its jar: run it with the README's example command.
 */
public final class BeanValidationExample
{
    private BeanValidationExample()
    {
    }

    /**
     * A group whose constraints are checked only when it is asked for.
     */
    public interface Registration
    {
    }

    /**
     * A bean with a few constraints, one of them in the {@link Registration} group.
     */
    public static final class Person
    {
        @NotNull(message = "name is required")
        private final String name;

        @Min(value = 18, message = "age must be at least 18")
        private final int age;

        @NotEmpty(groups = Registration.class, message = "email is required")
        private final String email;

        Person(String name, int age, String email)
        {
            this.name = name;
            this.age = age;
            this.email = email;
        }
    }

    /**
     * Validates one bean in each of the library's ways and prints the results.
     *
     * @param args unused
     */
    public static void main(String[] args)
    {
        Person person = new Person(null, 12, "");
        System.out.println("isLegal: " + BeanValidationUtils.isLegal(person));
        System.out.println("validate: " + BeanValidationUtils.validate(person));
        System.out.println("validateFastFail: " + BeanValidationUtils.validateFastFail(person));
        System.out.println("validate(Registration): " + BeanValidationUtils.validate(person, Registration.class));
        System.out.println("Validator from getValidatorFactory(): "
            + BeanValidationUtils.getValidatorFactory().getValidator().validate(person).size() + " violations");
    }
}
