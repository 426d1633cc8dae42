# teleport out (also deck_destroy / deck_init): short burst, total 500 ms
texture /DO/tex/spark.png
loop 0
emit 0
burst 16
life 500
speed 1.5 4
angle 0 360
gravity 0
size 0.4 0.05
color FFE0B0FF 008040D0
area 2.2 0.8
additive 1
follow 0
