# power-down caught, purple fountain
texture /DO/tex/spark.png
loop 0
emit 0
burst 14
life 500
speed 2 5
angle 270 180
gravity 6
size 0.3 0.05
color FFC080FF 006030A0
area 1.5 0.3
additive 1
follow 0
