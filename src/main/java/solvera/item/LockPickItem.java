/*
 * Lock pick item whose tooltip adds a fixed description line and a count of uses left.
 */
package solvera.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class LockPickItem extends class_1792 {
    public LockPickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.gold-key-4hubo66q.lock_pick.tooltip").method_27692(class_124.field_1080));

        // Uses left are max damage minus current damage. With the 5 set at registration, a pick
        // damaged twice shows 3; the colour changes once 1 or fewer remain.
        int remaining = stack.method_7936() - stack.method_7919();
        textConsumer.accept(class_2561.method_43469("item.gold-key-4hubo66q.lock_pick.uses", remaining)
                .method_27692(remaining > 1 ? class_124.field_1054 : class_124.field_1061));
    }
}
